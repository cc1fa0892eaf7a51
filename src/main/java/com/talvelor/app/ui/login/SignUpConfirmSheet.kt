/*
 * Builds a bottom sheet whose show listener expands it, fills the two checkbox labels with linked
 * HTML for the terms and privacy pages, and wires the buttons. Both check listeners and the
 * initial setup call updateConfirmButton. That method recomputes the continue button from both
 * boxes each time instead of tracking either box alone. The binding must exist before the dialog
 * is shown, because every setup step reads it.
 */
package com.talvelor.app.ui.login

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.databinding.SignUpConfirmDialogBinding
import com.talvelor.app.di.LegalLinks
import app.flowbinding.getFragmentColorHex
import app.flowbinding.setHtmlText
import textlinks.LinkTouchMovementMethod
import `fun`.tickle.app.R

/**
 * Asks for acceptance of the terms and the privacy text before sign-up. The choice goes out as a
 * fragment result under REQUEST_KEY, with a Boolean under CONFIRM_RESULT_KEY: true on continue,
 * false on cancel. On continue the nickname typed goes with it under NICKNAME_KEY.
 */
class SignUpConfirmSheet : BaseBottomSheetFragment() {

    /**
     * Assigned in onCreateView and first read in configureDialog when the dialog shows.
     */
    private lateinit var binding: SignUpConfirmDialogBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = SignUpConfirmDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext())

        // The window is cleared here and the sheet container below, so only the inflated layout
        // draws a background.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setOnShowListener(this::configureDialog)

        return dialog
    }

    private fun configureDialog(di: DialogInterface) {
        val sheetInternal: View? =
            (di as BottomSheetDialog).findViewById(R.id.design_bottom_sheet)
        if (sheetInternal != null) {
            BottomSheetBehavior.from(sheetInternal).apply {
                // The expanded state makes the sheet open fully rather than collapsed (Material 1.4 sets no max height).
                state = BottomSheetBehavior.STATE_EXPANDED
            }

            // Remove background drawable of the bottom sheet
            sheetInternal.setBackgroundResource(android.R.color.transparent)
        }

        binding.cancelButton.setOnClickListener(this::onCancelClick)
        binding.continueButton.setOnClickListener(this::onConfirmClick)

        // The link colour comes from a theme attribute and the URL from LegalLinks. Both are
        // formatted into the string resource before it is rendered as HTML.
        binding.terms.apply {
            val uriTerms = LegalLinks.termsUrl(requireContext())
            val textColor = this@SignUpConfirmSheet.getFragmentColorHex(R.attr.kekTextColorLink)
            val htmlText = getString(R.string.signup_agree_with_terms, textColor, uriTerms)

            setHtmlText(htmlText)
        }

        // Linkify runs on the text already rendered from HTML, with ALL covering web addresses,
        // email addresses and phone numbers.
        Linkify.addLinks(binding.terms, Linkify.ALL)
        // The movement method is set after the text so that taps on link spans inside the checkbox
        // label reach it.
        binding.terms.movementMethod = LinkTouchMovementMethod.getInstance()

        binding.privacy.apply {
            val uriPrivacy = LegalLinks.privacyUrl(requireContext())
            val textColor = this@SignUpConfirmSheet.getFragmentColorHex(R.attr.kekTextColorLink)
            val htmlText = getString(R.string.signup_agree_with_privacy, textColor, uriPrivacy)

            setHtmlText(htmlText)
        }

        Linkify.addLinks(binding.privacy, Linkify.ALL)
        binding.privacy.movementMethod = LinkTouchMovementMethod.getInstance()

        // The listeners are attached after the text and links are in place. Either box changing
        // re-evaluates both.
        binding.terms.setOnCheckedChangeListener(this::onTermsCheckedChanged)
        binding.privacy.setOnCheckedChangeListener(this::onPrivacyCheckedChanged)

        // Setting up fires no check change, so this call sets the starting enabled state from
        // whatever the boxes hold when the sheet shows.
        updateConfirmButton()
    }

    private fun onCancelClick(view: View) {
        val result = bundleOf(CONFIRM_RESULT_KEY to false)
        setFragmentResult(REQUEST_KEY, result)
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        // The nickname is sent exactly as typed, including an empty string, and is not checked
        // here.
        val result = bundleOf(CONFIRM_RESULT_KEY to true, NICKNAME_KEY to binding.nickname.text.toString())
        setFragmentResult(REQUEST_KEY,result)
        dismiss()
    }

    private fun onTermsCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        updateConfirmButton()
    }

    private fun onPrivacyCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        updateConfirmButton()
    }

    /**
     * The button is enabled only when both boxes are checked. For example, terms checked and
     * privacy unchecked gives true and false, which is false, so continue stays disabled.
     */
    private fun updateConfirmButton() {
        binding.continueButton.isEnabled =
            binding.terms.isChecked and binding.privacy.isChecked
    }

    companion object {
        const val REQUEST_KEY = "signup_confirm_request"
        const val CONFIRM_RESULT_KEY = "confirm_result"
        const val NICKNAME_KEY = "nickname"
    }
}
