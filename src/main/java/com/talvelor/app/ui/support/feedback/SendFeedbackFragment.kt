/*
 * Runs the screen for sending feedback: an email field, a message field and a send button whose
 * events go to the view model, which sends back state and one-off results. The view is inflated in
 * onCreateView and only then wired, because both setup steps read the binding. State updates show
 * or dismiss progress and failure dialogs and toggle the send button, while a success result shows
 * a toast and leaves the screen.
 */
package com.talvelor.app.ui.support.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.talvelor.app.ui.common.MessageDialogFragment
import com.talvelor.app.ui.common.ProgressDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.FragmentSendFeedbackBinding
import app.flowbinding.clicks
import app.flowbinding.dismissDialogByTag
import app.flowbinding.hideKeyboard
import app.flowbinding.showDialogOnce
import app.flowbinding.showToast
import app.flowbinding.textChanges
import `fun`.tickle.app.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class SendFeedbackFragment : HiltSendFeedbackFragment() {

    private val viewModel by viewModels<SendFeedbackViewModel>()
    /**
     * Assigned only in onCreateView, so any method reading it must run after inflation.
     */
    private lateinit var binding: FragmentSendFeedbackBinding

    /**
     * State and effect collectors suspend while the view lifecycle is below STARTED, so rendering
     * and navigation wait until the view is visible.
     */
    private fun bindViewModel() {
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.state.onEach { renderState(it) }.collect()
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.effect.onEach { handleResult(it) }.collect()
        }
        // Intents are collected in the view's lifecycleScope without start gating, so text and click events
        // reach the view model from view creation onward.
        intents().onEach { viewModel.sendIntent(it) }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun handleResult(result: SendResult) {
        when (result) {
            is SendResult.SendMessageSuccess -> {
                requireContext().showToast(getString(R.string.send_feedback_sent))
                findNavController().navigateUp()
            }
            is SendResult.SendMessageFailure -> {
            }
        }
    }

    /**
     * Merges the three event streams into one; a null text value becomes a null string in the
     * event rather than being dropped.
     */
    private fun intents(): Flow<FeedbackEvent> {
        return merge(
            binding.emailInputLayout.editText!!.textChanges().map { FeedbackEvent.EmailChanged(it?.toString()) },
            binding.descEditText.textChanges().map { FeedbackEvent.MessageChanged(it?.toString()) },
            binding.sendBtn.clicks().map { FeedbackEvent.Submit }
        )
    }

    /**
     * The progress dialog is shown and dismissed by the same tag, so the two tag strings must
     * match. The failure dialog appears only when sending failed with no field errors, and is not
     * dismissed here.
     */
    private fun renderState(state: ViewState) {
        if (state.isLoading) {
            childFragmentManager.showDialogOnce("progress_dialog_tag") {
                ProgressDialogFragment.newInstance()
            }
        } else {
            childFragmentManager.dismissDialogByTag("progress_dialog_tag")
        }
        if (state.isSendError && state.errors.isEmpty()) {
            childFragmentManager.showDialogOnce("failed_dialog_tag") {
                MessageDialogFragment.newInstance(R.string.failed_to_send, R.drawable.ic_error)
            }
        }
        // Invisible rather than gone, so the layout keeps the button's space while loading.
        binding.sendBtn.isInvisible = state.isLoading
        binding.sendBtn.isEnabled = state.errors.isEmpty()
    }

    private fun setupToolbar() {
        binding.topBar.setNavigationOnClickListener(::navigateBack)
    }

    private fun navigateBack(view: View) {
        hideKeyboard()
        findNavController().navigateUp()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The view is not attached to the container here because the fragment attaches the
        // returned root itself.
        binding = FragmentSendFeedbackBinding.inflate(inflater, container, false)
        setupToolbar()
        // Must follow inflation, since intents() reads views from the binding.
        bindViewModel()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        hideKeyboard()
    }
}
