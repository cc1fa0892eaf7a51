/*
 * Callback for a click on a feed item, giving its position and view.
 */
package com.talvelor.app.ui.my_profile

import android.view.View
import com.talvelor.app.domain.entity.FeedItem

interface MemeFeedCallback<MS : FeedItem> {
    fun onMemeClick(position: Int, meme: MS, memeBox: View)
}
