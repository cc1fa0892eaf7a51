/*
 * Shows a title-less dialog with a transparent background, showing a message and an icon taken
 * from its arguments, and dismisses itself 2.5 seconds after it appears. The show listener posts a
 * delayed runnable on a handler, and onDestroyView removes it so the dismissal does not run after
 * the view is gone. Back presses and taps outside also cancel it early.
 */
package com.talvelor.app.ui.common

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleObserver
import `fun`.tickle.app.R

class MessageDialogFragment : BaseDialogFragment(), LifecycleObserver {

  companion object Factory {
    /**
     * Both values are resource IDs: message is a string resource and icon is a drawable. They are
     * stored under the keys that onCreateDialog reads.
     */
    fun newInstance(message: Int, icon: Int): MessageDialogFragment {
      val fragment = MessageDialogFragment()

      val args = Bundle()
      args.putInt("args_message", message)
      args.putInt("args_icon", icon)
      fragment.arguments = args
      return fragment
    }
  }

  private val handler: Handler = Handler()
  private val dismissRunnable: Runnable = Runnable { dismissDialog() }

  private fun dismissDialog() { dialog?.dismiss() }

  private fun scheduleDismiss(di: DialogInterface?) {
    handler.postDelayed(dismissRunnable, 2500)
  }

  override fun onDestroyView() {
    handler.removeCallbacks(dismissRunnable)
    super.onDestroyView()
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = Dialog(requireContext())
    // requestFeature must run before setContentView, because the window rejects feature requests
    // once content is added.
    dialog.window!!.requestFeature(STYLE_NO_TITLE)
    dialog.setContentView(R.layout.dialog_message)

    arguments?.let { args ->
      val message: Int = args.getInt("args_message")
      val captionView = dialog.findViewById<TextView>(R.id.text)
      captionView.text = context?.getString(message)
    }

    arguments?.let { args ->
      val icon: Int = args.getInt("args_icon")
      dialog.findViewById<ImageView>(R.id.icon).setImageResource(icon)
    }

    dialog.window!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))

    isCancelable = true
    dialog.setCanceledOnTouchOutside(true)
    dialog.setOnShowListener { di: DialogInterface? -> scheduleDismiss(di) }

    return dialog
  }
}
