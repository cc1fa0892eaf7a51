package com.talvelor.app.ui.support

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import android.widget.EditText
import android.widget.TextView
import backend.BackendServer
import backend.MemesRoutes
import `fun`.tickle.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import start.AppRun

/** The support forms, each reached from the start the way a user reaches it, sent to the backend stand-in. */
class SupportJobsTest : AppRun() {

    @Test
    fun feedbackFromTheSettingsTab() {
        start()
        tap(R.id.settings)
        tapRow(string(R.string.settings_contact_title))
        assertEquals(R.id.sendFeedback, destination())
        val send = view<TextView>(R.id.sendBtn)
        assertFalse(send.isEnabled)
        // The disabled colour is captured before any input, to compare with the enabled colour
        // later.
        val disabledColour = send.currentTextColor
        type(R.id.emailEditText, "ann@")
        type(R.id.descEditText, "Love it")
        // A description alone is not enough while the email is malformed.
        assertFalse(send.isEnabled)
        type(R.id.emailEditText, "ann@example.com")
        assertTrue(send.isEnabled)
        assertNotEquals("Send looks the same disabled", disabledColour, send.currentTextColor)
        tap(send)
        waitFor("the feedback") { memes.supportRequests.size == 1 }
        val sent = memes.supportRequests.single()
        assertEquals(listOf("feedback", "ann@example.com", "Love it"), listOf("kind", "email", "text").map { sent[it].asString })
        // The reporter id sent is the same value as the analytics id.
        assertEquals(sent["reporterId"].asString, sent["analyticsId"].asString)
        assertTrue(sent["additionalInfo"].asString.startsWith("AbTestSeed: "))
        waitFor("back on settings") { destination() == R.id.settings }
        assertEquals(string(R.string.send_feedback_sent), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun feedbackTheServerRefusesShowsTheFailureDialogAndStays() {
        backend.route("POST", "/support/feedback") { BackendServer.Reply.error(500, 0, "down") }
        start()
        tap(R.id.settings)
        tapRow(string(R.string.settings_contact_title))
        type(R.id.emailEditText, "ann@example.com")
        type(R.id.descEditText, "Love it")
        tap(R.id.sendBtn)
        text(string(R.string.failed_to_send))
        assertEquals(R.id.sendFeedback, destination())
        // After the failure the button is enabled again, so the same text can be sent once more.
        assertTrue(view<View>(R.id.sendBtn).isEnabled)
    }

    @Test
    fun reportAMemeFromTheFeedWithTheCopyrightForm() {
        start()
        // The options button turns on once the feed has a meme to report.
        waitFor("the meme's options") { view<View>(R.id.optionsBtn).isEnabled }
        tap(R.id.optionsBtn)
        tapText(string(R.string.report_meme_btn))
        assertEquals(R.id.reportMeme, destination())
        val report = view<View>(R.id.reportBtn)
        assertFalse(report.isEnabled)
        tap(R.id.radioSpam)
        assertTrue(report.isEnabled)
        tap(R.id.radioCopyright)
        assertFalse(report.isEnabled)
        val name = view<EditText>(R.id.fullNameEditText)
        assertEquals(string(R.string.required_field), name.error)
        tap(R.id.checkboxRepresentative)
        type(R.id.fullNameEditText, "Ann Lee")
        type(R.id.addressEditText, "1 Main St")
        type(R.id.emailEditText, "ann@")
        type(R.id.phoneEditText, "+100")
        tap(R.id.checkboxAcceptForm)
        assertEquals(null, name.error)
        // With every field filled, the malformed email alone still keeps the report disabled.
        assertFalse(report.isEnabled)
        type(R.id.emailEditText, "ann@example.com")
        assertTrue(report.isEnabled)
        tap(report)
        waitFor("the report") { memes.memeReports.size == 1 }
        val sent = memes.memeReports.single()
        // The reported meme must be one the server recorded as seen by the single viewer.
        assertTrue(memes.seen.values.single().contains(sent["memeId"].asString)) // a meme the feed showed
        assertEquals(listOf("COPYRIGHT", "REPRESENTATIVE", "Ann Lee", "1 Main St", "ann@example.com", "+100"),
            listOf("reason", "legalEntity", "fullName", "address", "email", "phone").map { sent[it].asString })
        waitFor("back on the feed") { destination() == R.id.feed }
        assertEquals(string(R.string.report_has_been_sent), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun appealARejectedMemeFromMyMemes() {
        start()
        val user = appUser()
        // The rejected meme is stored under the app user's id before sign-up, so it is among that
        // user's memes on My memes.
        val rejected = MemesRoutes.Meme(user.id, "en", "meme1.png", 64, 48, "REJECTED").also { memes.memes[it.id] = it }
        signUpWithKit("ann")
        tapText(string(R.string.rejected))
        tapText(string(R.string.meme_view_why))
        tap(R.id.disagreeBtn)
        assertEquals(R.id.rejectionAppeal, destination())
        val send = view<View>(R.id.sendBtn)
        assertFalse(send.isEnabled)
        type(R.id.emailEditText, "ann@example.com")
        type(R.id.descEditText, " ")
        // A description of only a space keeps the button disabled.
        assertFalse(send.isEnabled)
        type(R.id.descEditText, "It is my own picture")
        assertTrue(send.isEnabled)
        tap(send)
        waitFor("the appeal") { memes.supportRequests.size == 1 }
        val sent = memes.supportRequests.single()
        assertEquals(listOf("appeal", rejected.id, "ann@example.com", "It is my own picture"),
            listOf("kind", "userMemeId", "email", "disagreeNote").map { sent[it].asString })
        waitFor("back on my memes") { destination() == R.id.profilePagedFeed }
        assertEquals(string(R.string.send_feedback_sent), ShadowToast.getTextOfLatestToast())
        // The same meme shows in the feed again.
        waitFor("the rejected meme again") { find<RecyclerView>(R.id.memesPager)?.adapter?.itemCount == 1 }
        text(string(R.string.rejected))
    }

    @Test
    fun requestMyDataFromEditProfileWithTheForgottenType() {
        start()
        signUpWithKit("ann")
        tap(R.id.editProfileBtn)
        tap(R.id.optionsBtn)
        tapText(string(R.string.request_my_data))
        assertEquals(R.id.requestMyData, destination())
        val request = view<View>(R.id.requestBtn)
        assertFalse(request.isEnabled)
        tap(R.id.requestTypeDropdown)
        // This choice is what the server receives as FORGOTTEN.
        tapText(string(R.string.request_my_data_type_right_to_be_forgotten))
        type(R.id.emailEditText, "ann@example.com")
        type(R.id.detailsEditText, "Everything you hold")
        // Without a full name the request stays disabled, even with the other fields filled.
        assertFalse(request.isEnabled)
        type(R.id.fullNameEditText, "Ann Lee")
        assertTrue(request.isEnabled)
        tap(request)
        waitFor("the data request") { memes.supportRequests.size == 1 }
        val sent = memes.supportRequests.single()
        assertEquals(listOf("data-request", "Ann Lee", "ann@example.com", "Everything you hold", "FORGOTTEN"),
            listOf("kind", "fullName", "email", "requestDetails", "userReceiveInformation").map { sent[it].asString })
        waitFor("back on edit profile") { destination() == R.id.editProfile }
        assertEquals(string(R.string.request_my_data_sent), ShadowToast.getTextOfLatestToast())
    }
}
