package app.ui

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import `fun`.tickle.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class DeleteAccountDialogTest {
    @Test
    fun confirmAndCancelPostTheirAnswerToTheHostThatShowedTheDialog() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val host = Fragment()
        activity.supportFragmentManager.beginTransaction().add(host, "host").commitNow()
        val answers = mutableListOf<Boolean>()
        host.childFragmentManager.setFragmentResultListener("delete_account_request", host) { _, result: Bundle ->
            answers += result.getBoolean("delete_account_result")
        }

        for (button in listOf(R.id.confirmButton, R.id.cancelButton)) {
            val dialog = DeleteAccountDialog()
            dialog.show(host.childFragmentManager, "DELETE_ACCOUNT")
            host.childFragmentManager.executePendingTransactions()
            ShadowLooper.idleMainLooper()
            dialog.requireDialog().findViewById<TextView>(button)!!.performClick()
            ShadowLooper.idleMainLooper()
        }

        assertEquals(listOf(true, false), answers)
    }
}
