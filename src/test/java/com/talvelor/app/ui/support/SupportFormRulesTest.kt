/*
 * Checks the support forms' validators and state reducers directly, with no screen. The feedback
 * form and the data-request form each have their email rule checked, along with how their loading
 * and error flags move through a send. Every state is built by applying reducers one after another
 * to the initial state, so each flag asserted comes from that exact sequence.
 */
package com.talvelor.app.ui.support

import app.support.SupportError.INVALID_EMAIL_ADDRESS
import app.support.SupportValidator
import base.RequestState
import com.talvelor.app.form.FormState
import com.talvelor.app.form.PartialChange
import com.talvelor.app.ui.requestdata.FormError
import com.talvelor.app.ui.support.feedback.FeedbackViewStateReducer
import com.talvelor.app.ui.support.feedback.FeedbackViewStateReducer.SendStatus
import com.talvelor.app.ui.support.feedback.ViewState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules the support forms' send buttons and dialogs rest on, past what SupportJobsTest sees from the start. */
@RunWith(RobolectricTestRunner::class)
class SupportFormRulesTest {

    @Test
    fun feedbackFormTracksTheSendAndItsFailure() {
        // A missing email counts as invalid, not as empty and allowed.
        assertEquals(setOf(INVALID_EMAIL_ADDRESS), SupportValidator.validateEmail(null))
        val valid = FeedbackViewStateReducer.ErrorsChanged(emptySet()).reduce(ViewState.initialState())
        val sending = SendStatus.Sending.reduce(valid)
        assertTrue(sending.isLoading) // the button hides while sending
        val failed = SendStatus.SendMessageFailure(
            app.profile.FeedbackRequest("u", "ann@example.com", "hi", ""), RuntimeException()
        ).reduce(sending)
        // A failure ends loading and raises the send error, without adding field errors.
        assertTrue(failed.isSendError && !failed.isLoading && failed.errors.isEmpty())
        // Starting a new send clears the previous send error.
        assertFalse(SendStatus.Sending.reduce(failed).isSendError)
    }

    @Test
    fun dataRequestFormRejectsAMalformedEmailAndTracksTheSend() {
        // An address with nothing after the @ is rejected.
        assertEquals(setOf(FormError.INVALID_EMAIL_ADDRESS), FormState.validateEmail("ann@"))
        val valid = PartialChange.ErrorsChanged<Unit>(emptySet()).reduce(RequestState.initial)
        assertTrue(PartialChange.SubmitChange.Started.reduce(valid).isLoading)
        // The failure is applied to the valid state directly, not after Started, and still ends
        // with an error and no loading.
        val failed = PartialChange.SubmitChange.Failure(Unit, RuntimeException()).reduce(valid)
        assertTrue(failed.hasError && !failed.isLoading)
    }
}
