/*
 * Explains the gallery permission in a DialogFragment and reports the user's answer to the
 * listener passed to show.
 */
package dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.databinding.DialogGalleryRequestPermissionBinding

/**
 * Tells why storage access is needed after it was denied: allow reports onDialogConfirmed, deny or cancel
 * onDialogDismissed.
 */
class GalleryPermissionDialog : DialogFragment() {

    interface Listener {
        fun onDialogConfirmed()
        fun onDialogDismissed()
    }

    /**
     * Set only through show and not saved, so a dialog the system recreates holds null here and
     * reports nothing.
     */
    private var listener: Listener? = null

    fun show(manager: FragmentManager, tag: String, listener: Listener) {
        this.listener = listener
        show(manager, tag)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogGalleryRequestPermissionBinding.inflate(inflater, container, false)
        binding.allow.setOnClickListener {
            listener?.onDialogConfirmed()
            // The listener hears first and then the dialog closes; dismiss does not pass through
            // onCancel, so each button reports once.
            dismiss()
        }
        binding.deny.setOnClickListener {
            listener?.onDialogDismissed()
            dismiss()
        }
        return binding.root
    }

    /**
     * A back press or an outside tap lands here and counts as a dismissal, like deny.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onDialogDismissed()
    }
}
