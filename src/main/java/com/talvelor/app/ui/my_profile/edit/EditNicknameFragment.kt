/*
 * Screen for editing the user's nickname: it fills the field from the observed profile, sends Save
 * to the ViewModel and reacts to its SheetEvent state. Expanded shows a progress dialog and locks
 * the inputs, Hidden shows a success message and leaves, and Collapsed swaps the progress dialog
 * for a one-time failure dialog. The failureShown flag survives configuration changes through the
 * saved state, so a Collapsed state replayed to a new view does not show the failure dialog again.
 */
package com.talvelor.app.ui.my_profile.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.databinding.EditNicknameBinding
import app.flowbinding.dismissDialogByTag
import app.flowbinding.showDialogOnce
import app.profile.UserProfile
import com.talvelor.app.ui.base.BaseFragment
import app.ui.SheetEvent
import com.talvelor.app.ui.common.MessageDialogFragment
import com.talvelor.app.ui.common.ProgressDialogFragment
import `fun`.tickle.app.R

class EditNicknameFragment : BaseFragment() {

    private lateinit var binding: EditNicknameBinding
    private val viewModel: EditNicknameViewModel by viewModels()
    /**
     * True once the failure dialog has been shown for the current save attempt, and cleared when a
     * new save starts.
     */
    private var failureShown = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = EditNicknameBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restored before the state observer is added below, so the replayed state sees the saved
        // flag.
        savedInstanceState?.let { failureShown = it.getBoolean(FAILURE_SHOWN_KEY, failureShown) }

        setupToolbar()

        viewModel.profile.observe(viewLifecycleOwner) { user ->
            onUserChanged(user)
        }
        viewModel.state.observe(viewLifecycleOwner) { state ->
            onStateChanged(state)
        }

        binding.saveButton.setOnClickListener { v -> onSaveClicked(v) }
        binding.cancelButton.setOnClickListener { v -> onCancelClicked(v) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(FAILURE_SHOWN_KEY, failureShown)
    }

    private fun setupToolbar() {
        binding.topToolbar.setNavigationOnClickListener { v -> onNavigationClicked(v) }
    }

    private fun onStateChanged(state: SheetEvent) {
        if (state is SheetEvent.Hidden) {
            feedback()
                .showSuccess()
                .also {
                    navigateBack()
                }
            return
        }

        // Only Expanded counts as saving, so Opened, Collapsed and any other state leave the
        // inputs enabled at the end.
        val isSaving = (state is SheetEvent.Expanded)
        if (isSaving) {
            failureShown = false
            childFragmentManager.showDialogOnce(
                PROGRESS_DIALOG_TAG,
                { ProgressDialogFragment.newInstance(R.string.saving) }
            )
        }

        if (state is SheetEvent.Collapsed) {
            childFragmentManager.dismissDialogByTag(PROGRESS_DIALOG_TAG)
            // Shows the failure dialog at most once per save attempt; for example, after a
            // rotation the replayed Collapsed state is ignored.
            if (!failureShown) {
                failureShown = true
                childFragmentManager.showDialogOnce(
                    FAILED_DIALOG_TAG,
                    {
                        MessageDialogFragment.newInstance(
                            R.string.failed_to_save_changes,
                            R.drawable.ic_info_circle_accent
                        )
                    }
                )
            }
        }

        binding.nicknameEditText.isEnabled = !isSaving
        binding.cancelButton.isEnabled = !isSaving
        binding.saveButton.isEnabled = !isSaving
    }

    private fun onSaveClicked(view: View) {
        viewModel.updateNickname(binding.nicknameEditText.text.toString())
    }

    private fun onCancelClicked(view: View) {
        navigateBack()
    }

    private fun onNavigationClicked(view: View) {
        navigateBack()
    }

    private fun onUserChanged(user: UserProfile?) {
        // With no profile there is nothing to edit, so the screen closes.
        if (user == null) {
            navigateBack()
            return
        }

        // Runs on every emission, including the replay when the view is recreated, and replaces
        // any typed text with the stored nickname.
        binding.nicknameEditText.setText(user.nickname)
    }

    private fun navigateBack() {
        findNavController().navigateUp()
    }

    companion object {

        private const val PROGRESS_DIALOG_TAG = "progress_dialog_tag"
        private const val FAILED_DIALOG_TAG = "failed_dialog_tag"
        private const val FAILURE_SHOWN_KEY = "failure_shown"
    }
}
