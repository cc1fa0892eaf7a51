package com.talvelor.app.ui.common

import androidx.fragment.app.DialogFragment

/**
 * Base of the app's own dialogs (message, progress, delete account): each builds its dialog in
 * onCreateDialog.
 */
abstract class BaseDialogFragment : DialogFragment()
