/*
 * Shows a blocking progress dialog with no title, a transparent background and an optional caption
 * from a string resource. Back presses and outside taps cannot cancel it, so the caller must
 * dismiss it.
 */
package com.talvelor.app.ui.common

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.TextView
import `fun`.tickle.app.R

class ProgressDialogFragment : BaseDialogFragment() {

  companion object ProgressFactory {
    fun newInstance(message: Int? = null): ProgressDialogFragment {
      val fragment = ProgressDialogFragment()

      // Without a message no arguments are set, so onCreateDialog skips the caption and the
      // layout's own text remains.
      if (message != null) {
        val args = Bundle()
        args.putInt("args_message", message)
        fragment.arguments = args
      }
      return fragment
    }
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = Dialog(requireContext())
    dialog.window!!.requestFeature(STYLE_NO_TITLE)
    dialog.setContentView(R.layout.dialog_progress)

    arguments?.let { args ->
      val message: Int = args.getInt("args_message")
      val captionView = dialog.findViewById<TextView>(R.id.text)
      captionView.text = context?.getString(message)
    }

    dialog.window!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))

    isCancelable = false
    dialog.setCanceledOnTouchOutside(false)

    return dialog
  }
}
