package app.ui

import java.io.Serializable

/**
 * Serializable so a result can be stored in a Bundle as one of four singleton outcomes.
 */
sealed class DialogResult : Serializable {
    object Dismissed : DialogResult()
    object Closed : DialogResult()
    object Cancelled : DialogResult()
    object Confirmed : DialogResult()
}
