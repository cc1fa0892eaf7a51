package com.talvelor.app.ui.reportmeme

import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.BulletSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.util.PatternsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.textfield.TextInputEditText
import app.databinding.FragmentReportMemeBinding
import com.talvelor.app.di.LegalLinks
import app.flowbinding.clicks
import app.flowbinding.dismissDialogByTag
import app.flowbinding.dpToPx
import app.flowbinding.getFragmentColorHex
import app.flowbinding.getTextOrNull
import app.flowbinding.hasText
import app.flowbinding.hideKeyboard
import app.flowbinding.setHtmlText
import app.flowbinding.setVisible
import app.flowbinding.showDialogOnce
import app.flowbinding.showToast
import textlinks.LinkTouchMovementMethod
import com.talvelor.app.ui.common.MessageDialogFragment
import com.talvelor.app.ui.common.ProgressDialogFragment
import com.talvelor.app.ui.menu.ColoredBulletSpan
import com.talvelor.app.ui.menu.ListTagHandler
import `fun`.tickle.app.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class ReportMemeFragment: ReportMemeFragmentBase() {

    private val viewModel: ReportMemeViewModel by viewModels()
    /**
     * Supplies memeId, which is read on every click when a report message is built.
     */
    private val args: ReportMemeFragmentArgs by navArgs()

    /**
     * Set in onCreateView; any access before that throws because the property is lateinit.
     */
    private lateinit var binding: FragmentReportMemeBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            FragmentReportMemeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        analytics.reportMemeScreenOpened()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.topBar.setNavigationOnClickListener { onNavigateUpClick(it) }

        // Inserts the link color hex and the DMCA URL into the resource string, which is then
        // rendered as HTML.
        binding.beforeStartHint.setHtmlText(getString(R.string.report_meme_before_start_title,
            getFragmentColorHex(R.attr.kekTextColorLink),
            LegalLinks.dmcaUrl(requireContext())))
        // Linkify.ALL also makes plain web addresses, emails and phone numbers in the hint
        // tappable, alongside the HTML links.
        Linkify.addLinks(binding.beforeStartHint, Linkify.ALL)
        binding.beforeStartHint.movementMethod = LinkTouchMovementMethod.getInstance()

        // Without a movement method the URLSpans from the HTML below would show but not respond to
        // taps.
        binding.signFormConfirmationStatements.movementMethod = LinkMovementMethod.getInstance()

        val htmlWithTags = getString(R.string.report_meme_sign_form_confirmation_statements,
            getFragmentColorHex(R.attr.kekTextColorLink),
            LegalLinks.termsUrl(requireContext()),
            LegalLinks.privacyUrl(requireContext()))
        // ListTagHandler is passed so the list markup in the string is handled; any BulletSpan in
        // the result is swapped below.
        val footer = HtmlCompat.fromHtml(htmlWithTags, HtmlCompat.FROM_HTML_MODE_COMPACT, null, ListTagHandler())
        val sb = SpannableStringBuilder(footer)
        val urls = sb.getSpans(0, sb.length, URLSpan::class.java)
        var span: Any
        // Adds an extra span over each link's range that clears underlining, while the URLSpan
        // itself stays so the link still opens.
        for (urlSpan in urls) {
            val start = sb.getSpanStart(urlSpan)
            val end = sb.getSpanEnd(urlSpan)

            span = object: UnderlineSpan() {
                override fun updateDrawState(tp: TextPaint) {
                    tp.isUnderlineText = false
                }
            }
            sb.setSpan(span, start, end, 0)
        }

        val bulletSpans = sb.getSpans(0, sb.length, BulletSpan::class.java)
        // Each bullet is removed and a ColoredBulletSpan is set over the same range, with sizes
        // given in dp and converted to pixels.
        for (bulletSpan in bulletSpans) {
            val start = sb.getSpanStart(bulletSpan)
            val end = sb.getSpanEnd(bulletSpan)
            sb.removeSpan(bulletSpan)
            span = ColoredBulletSpan(10.dpToPx(), ContextCompat.getColor(requireContext(),
                R.color.main_dark_20_opacity), 5.dpToPx())
            sb.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        binding.signFormConfirmationStatements.text = sb

        binding.radioCopyright.setOnCheckedChangeListener { _, checked ->
            binding.memeCopyright.setVisible(checked)
        }
        // Every change to a choice or the consent checkbox recomputes whether the report button is
        // enabled.
        binding.youAreRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            updateSubmitState()
        }
        binding.reasonRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            updateSubmitState()
        }
        binding.checkboxAcceptForm.setOnCheckedChangeListener { _, checked ->
            updateSubmitState()
        }
        binding.reportBtn.setOnClickListener { onSendClicked(it) }

        // Each watched field shows a required error while empty and recomputes the button state.
        watchRequiredField(binding.fullNameEditText)
        watchRequiredField(binding.addressEditText)
        watchRequiredField(binding.emailEditText)
        watchRequiredField(binding.phoneEditText)

        // Runs after all listeners are set, so view-model output never meets half-wired views.
        bindViewModel()
    }

    private fun bindViewModel() {
        lifecycleScope.launch {
            viewModel.state.onEach { renderState(it) }.collect()
        }
        lifecycleScope.launch {
            viewModel.effectsFlow.onEach { handleEvent(it) }.collect()
        }
        // Each Submit built from a click is passed to viewModel.dispatch while the lifecycle scope
        // is active.
        buildIntents().onEach(viewModel::dispatch).launchIn(lifecycleScope)
    }

    private fun handleEvent(event: SendReportResult) {
        when (event) {
            is SendReportResult.SendReportSuccess -> {
                requireContext().showToast(getString(R.string.report_has_been_sent))
                findNavController().popBackStack()
            }
            is SendReportResult.SendReportFailure -> {
                // Keyed by FAILED_DIALOG_TAG, so the failure message dialog is shown once per tag.
                childFragmentManager.showDialogOnce(FAILED_DIALOG_TAG) {
                    MessageDialogFragment.newInstance(R.string.failed_to_send_report,
                        R.drawable.ic_error)
                }
            }
        }
    }

    private fun renderState(state: ViewState) {
        if (state.isLoading) {
            // The same tag is used to show and dismiss, so a later non-loading state closes this
            // dialog.
            childFragmentManager.showDialogOnce(PROGRESS_DIALOG_TAG) {
                ProgressDialogFragment.newInstance()
            }
        } else {
            childFragmentManager.dismissDialogByTag(PROGRESS_DIALOG_TAG)
        }
    }

    private fun updateSubmitState() {
        binding.reportBtn.isEnabled = binding.radioSpam.isChecked || binding.radioAbuse.isChecked || isFormValid()
    }

    private fun isFormValid(): Boolean {
        return binding.radioCopyright.isChecked &&
                binding.checkboxAcceptForm.isChecked &&
                binding.fullNameEditText.hasText() &&
                binding.addressEditText.hasText() &&
                binding.emailEditText.hasText() && PatternsCompat.EMAIL_ADDRESS.matcher(binding.emailEditText.text).matches() &&
                binding.phoneEditText.hasText()
    }

    private fun watchRequiredField(target: TextInputEditText) {
        target.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // An empty field gets the required error; entering text clears it.
                target.error = if (target.hasText()) null else getString(R.string.required_field)
                updateSubmitState()
            }
        })
        // Setting text fires afterTextChanged right away, so the field starts marked as required
        // and the button state is computed once.
        target.setText("")
    }

    private fun buildIntents(): Flow<ReportAction.Submit> {
        return merge(
            binding.reportBtn.clicks().map {
                val gifId = args.memeId
                val copyright = binding.radioCopyright.isChecked
                val msg = if (copyright) {
                    ReportMessage(memeId = gifId,
                        reason = ReportReason2.COPYRIGHT,
                        legalEntity = if (binding.checkboxCopyrightOwner.isChecked) {
                            ReportReason.COPYRIGHT_OWNER
                        } else {
                            ReportReason.REPRESENTATIVE
                        },
                        fullName = binding.fullNameEditText.getTextOrNull(),
                        address = binding.addressEditText.getTextOrNull(),
                        email = binding.emailEditText.getTextOrNull(),
                        phone = binding.phoneEditText.getTextOrNull()
                    )
                } else {
                    ReportMessage(memeId = gifId,
                        reason = if (binding.radioSpam.isChecked) {
                            ReportReason2.SPAM
                        } else {
                            ReportReason2.INSULTING
                        }
                    )
                }
                return@map ReportAction.Submit(msg)
            }
        )
    }

    private fun onNavigateUpClick(view: View) {
        // The keyboard is hidden before leaving, since the screen may be closed while a text field
        // has focus.
        hideKeyboard()
        findNavController().navigateUp()
    }

    private fun onSendClicked(view: View) {
        // Shows the sent toast and leaves the screen on a report-button click.
        requireContext().showToast(getString(R.string.send_feedback_sent))
        findNavController().navigateUp()
    }
}

/**
 * Tags shared by showDialogOnce and dismissDialogByTag to find these dialogs in
 * childFragmentManager.
 */
private const val FAILED_DIALOG_TAG = "failed_dialog_tag"
private const val PROGRESS_DIALOG_TAG = "progress_dialog_tag"
