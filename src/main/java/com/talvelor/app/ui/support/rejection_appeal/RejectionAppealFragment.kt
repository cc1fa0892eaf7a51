/*
 * Builds the appeal screen's view and wires it to RejectionAppealViewModel in a unidirectional
 * loop. Text edits and send-button clicks become RejectionAppealEvent values that are merged and
 * passed to viewModel.send. The view model answers with ViewState snapshots, drawn by render, and
 * one-off RejectionAppealResult effects, handled by handleEffect. The binding must be inflated
 * before the toolbar and flows are wired, since both read it.
 */
package com.talvelor.app.ui.support.rejection_appeal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.talvelor.app.ui.common.MessageDialogFragment
import com.talvelor.app.ui.common.ProgressDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.FragmentRejectionAppealBinding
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
class RejectionAppealFragment : HiltRejectionAppealFragment() {
    /**
     * Assigned first in onCreateView; setupToolbar and bindViewModel read it, so calling them
     * before inflation would throw.
     */
    private lateinit var binding: FragmentRejectionAppealBinding
    private val viewModel: RejectionAppealViewModel by viewModels()
    private val args: RejectionAppealFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentRejectionAppealBinding.inflate(inflater, container, false)
        setupToolbar()
        bindViewModel()
        return binding.root
    }

    override fun onDestroyView() {
        hideKeyboard()
        super.onDestroyView()
    }

    private fun setupToolbar() {
        binding.topBar.setNavigationOnClickListener { findNavController().navigateUp() }
    }

    private fun bindViewModel() {
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.getState().onEach(::render).collect()
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.getEffectsFlow().onEach(::handleEffect).collect()
        }

        // Input events are collected for the whole view lifecycleScope, unlike state and effects, which
        // are only handled while at least STARTED.
        intents().onEach(viewModel::send).launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun intents(): Flow<RejectionAppealEvent> {
        // The non-null assertion throws if emailInputLayout holds no EditText; null text becomes a
        // null email.
        val emailFlow = binding.emailInputLayout.editText!!.textChanges().map {
            RejectionAppealEvent.EmailChanged(it?.toString())
        }
        val messageFlow = binding.descEditText.textChanges().map {
            RejectionAppealEvent.MessageChanged(it?.toString())
        }
        val submitFlow = binding.sendBtn.clicks().map {
            // The meme id is read from navigation arguments at each click, so every Submit carries
            // the id this screen was opened with.
            RejectionAppealEvent.Submit(args.memeId)
        }
        // Merging interleaves all three sources into one event stream in arrival order.
        return merge(emailFlow, messageFlow, submitFlow)
    }

    private fun handleEffect(effect: RejectionAppealResult) {
        when (effect) {
            is RejectionAppealResult.SendMessageSuccess -> {
                requireContext().showToast(getString(R.string.send_feedback_sent))
                findNavController().navigateUp()
            }
            else -> {}
        }
    }

    private fun render(state: ViewState) {
        if (state.isLoading) {
            // The same tag is used to dismiss the dialog below, so the two strings must stay
            // equal.
            childFragmentManager.showDialogOnce("progress_dialog_tag") {
                ProgressDialogFragment.newInstance()
            }
        } else {
            childFragmentManager.dismissDialogByTag("progress_dialog_tag")
        }
        // The failure dialog appears only when sending failed and no field errors are present, for
        // example isSendError true with an empty errors list.
        if (state.isSendError && state.errors.isEmpty()) {
            childFragmentManager.showDialogOnce("failed_dialog_tag") {
                MessageDialogFragment.newInstance(
                    R.string.failed_to_send,
                    R.drawable.ic_error,
                )
            }
        }

        // INVISIBLE keeps the button's layout space while loading, unlike GONE.
        binding.sendBtn.visibility = if (state.isLoading) View.INVISIBLE else View.VISIBLE
        binding.sendBtn.isEnabled = state.errors.isEmpty()
    }
}
