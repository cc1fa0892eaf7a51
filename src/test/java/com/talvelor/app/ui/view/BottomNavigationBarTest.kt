/*
 * Inflates the main activity's layout under the app theme and drives its bottom bar under
 * Robolectric. Two listeners record every item id they are told of, and the test checks which item
 * views are selected or activated after each step. The steps must run in this order, because each
 * assertion depends on the selection the step before left behind.
 */
package com.talvelor.app.ui.view

import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import app.databinding.ActivityMainBinding
import `fun`.tickle.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BottomNavigationBarTest {
    @Test
    fun selectsTabsAndLeavesTheSpecialItemUnselectedButHighlighted() {
        // Wrapping the application context in AppTheme makes inflation resolve the layout's
        // attributes against the app theme.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val bar = ActivityMainBinding.inflate(LayoutInflater.from(context)).bottomNavigationBar
        val selected = mutableListOf<Int>()
        val reselected = mutableListOf<Int>()
        bar.setOnNavigationItemSelectedListener { item: MenuItem -> selected += item.itemId; true }
        bar.setOnNavigationItemReselectedListener { item: MenuItem -> reselected += item.itemId }
        // The !! makes a missing id fail at the lookup rather than at a later assertion.
        fun item(id: Int) = bar.findViewById<View>(id)!!

        // Setting the id in code reaches the selected listener just as a tap does, so profile is
        // recorded before any click.
        bar.selectedItemId = R.id.profile
        assertEquals(listOf(R.id.profile), selected)
        assertTrue(item(R.id.profile).isSelected)

        item(R.id.feed).performClick()
        assertEquals(listOf(R.id.profile, R.id.feed), selected)
        assertTrue(item(R.id.feed).isSelected)
        assertFalse(item(R.id.profile).isSelected)

        // A second tap on feed, which is already selected, goes to the reselected listener.
        item(R.id.feed).performClick()
        assertEquals(listOf(R.id.feed), reselected)

        // The special item only notifies; the selection stays on feed.
        item(R.id.sendMeme).performClick()
        assertEquals(R.id.sendMeme, selected.last())
        assertFalse(item(R.id.sendMeme).isSelected)
        assertTrue(item(R.id.feed).isSelected)

        // The highlight is read through isActivated, not isSelected, so it is checked apart from
        // the selection.
        bar.setHighlightedSpecialItem(true)
        assertTrue(item(R.id.sendMeme).isActivated)
        bar.setHighlightedSpecialItem(false)
        assertFalse(item(R.id.sendMeme).isActivated)
    }
}
