/*
 * Hosts the meme-sending flow as a full-height bottom sheet with its own navigation graph that
 * starts at the image picker. While the view is created it either reuses the nav host found by tag
 * or adds a new one, then sends unregistered users to login and pops back when the login result
 * comes back false. The back button and system back both try to pop the inner back stack first and
 * close the sheet only when nothing is left, but the back button also closes it once the upload is
 * queued, processing or completed. Completion shows a success dialog on the activity's fragment
 * manager and dismisses the sheet.
 */
package com.talvelor.app.ui.sendmeme.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.analytics.AnalyticsTracker
import app.databinding.DialogSendMemeBinding
import app.flowbinding.showDialogOnce
import app.navigation2.SafeNavHostFragment
import app.profile.isRegistered
import com.talvelor.app.ui.sendmeme.SendMemeViewModel
import upload.MemeUploadState
import `fun`.tickle.app.R
import javax.inject.Inject

class SendMemeDialogFragment : SendMemeBottomSheetBase() {
    private lateinit var binding: DialogSendMemeBinding
    private val viewModel by activityViewModels<SendMemeViewModel>()
    /**
     * Assigned in setupNavigation during onCreateView, and read by the observers, the back button
     * and the dialog's back handling, which all run after that.
     */
    private lateinit var navController: NavController

    @Inject
    lateinit var analytics: AnalyticsTracker

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DialogSendMemeBinding.inflate(inflater, container, false)
        setupNavigation()
        return binding.root
    }

    /**
     * Stretches the sheet to its parent's height; the params must be assigned back to the view for
     * the new height to take effect.
     */
    private fun expandSheet(bottomSheet: View) {
        val params = bottomSheet.layoutParams
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheet.layoutParams = params
    }

    /**
     * When the sheet is recreated, the child fragment manager restores the host under
     * NAVIGATION_HOST_TAG, so only its controller is taken and the graph is not set again.
     */
    private fun setupNavigation() {
        val currentFragment =
            childFragmentManager.findFragmentByTag(NAVIGATION_HOST_TAG) as NavHostFragment?
        if (currentFragment != null) {
            navController = currentFragment.navController
            return
        }
        val navHostFragment = SafeNavHostFragment.create(R.navigation.nav_graph)
        // commitNow adds the host right away, so its controller exists before the graph is set on
        // the following lines.
        childFragmentManager.beginTransaction().add(R.id.bottomSheetContainer, navHostFragment, NAVIGATION_HOST_TAG).commitNow()

        navController = navHostFragment.navController
        navHostFragment.navController.apply {
            val navGraph = navInflater.inflate(R.navigation.nav_graph)
            // The start destination is overridden here, so the flow always opens on the picker
            // whatever the graph itself declares.
            navGraph.setStartDestination(R.id.selectImageFragment)
            graph = navGraph
        }
        childFragmentManager.beginTransaction().attach(navHostFragment).commitNow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.userProfileData.observe(viewLifecycleOwner) {
            if (!it.isRegistered) {
                navController.navigate(R.id.login)
            }
        }
        // The entry is read once, while it is the start destination; a LOGIN_SUCCESSFUL value
        // written to its saved state is observed with the entry as lifecycle owner, and false pops
        // one entry off the stack.
        val currentEntry = navController.currentBackStackEntry
        if (currentEntry != null) {
            currentEntry.savedStateHandle.getLiveData<Boolean>("LOGIN_SUCCESSFUL")
                .observe(currentEntry) {
                    if (!it) {
                        navController.popBackStack()
                    }
                }
        }
        bindListeners()
    }

    private fun bindListeners() {
        binding.backBtn.setOnClickListener {
            val state = viewModel.stateData.value
            // once the upload is under way, or there is nothing to go back to, the sheet is closed
            if (state is MemeUploadState.Success.UploadCompletedState || state is MemeUploadState.Success.Queued || state is MemeUploadState.Success.Processing || !navController.popBackStack()) {
                // Reached either in one of those three states, where short-circuiting means
                // popBackStack is never called, or when the pop found nothing to remove.
                analytics.onFormClosed()
                dismiss()
            }
        }
        viewModel.stateData.observe(viewLifecycleOwner) {
            // Pending shows a back arrow, and every other state shows a close icon, matching
            // whether the back button will pop or dismiss.
            if (it is MemeUploadState.Success.Pending) {
                binding.backBtn.setImageResource(R.drawable.ic_arrow_back)
            } else {
                binding.backBtn.setImageResource(R.drawable.ic_close)
            }
            if (it is MemeUploadState.Success.UploadCompletedState) {
                // Shown on the activity's manager because this sheet, along with its child
                // manager, goes away with the dismiss on the next line.
                requireActivity().supportFragmentManager.showDialogOnce(UPLOAD_MEME_SUCCESS_TAG, MemeSentDialogProvider)
                dismiss()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // System back walks the inner nav stack first and falls through to closing the dialog only
        // when the pop finds nothing; unlike the back button, it does not look at upload state.
        val dialog = object: BottomSheetDialog(requireContext()) {
            override fun onBackPressed() {
                if (!navController.popBackStack()) {
                    super.onBackPressed()
                }
            }
        }
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setOnShowListener {
            val bottomSheetDialog = it as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
                    ?: return@setOnShowListener
            val sheetBehavior = BottomSheetBehavior.from(bottomSheet)
            expandSheet(bottomSheet)

            // A peek height equal to the screen height, together with STATE_EXPANDED, opens the
            // sheet fully at once rather than partway.
            sheetBehavior.peekHeight = resources.displayMetrics.heightPixels
            sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            bottomSheet.setBackgroundResource(android.R.color.transparent)
        }
        return dialog
    }

    companion object {
        /**
         * Must stay stable between creations, since setupNavigation looks up the restored host by
         * this tag.
         */
        private const val NAVIGATION_HOST_TAG = "BottomSheetUploadMemeDialogFragmentNavigation"
        private const val UPLOAD_MEME_SUCCESS_TAG = "upload_meme_success"
    }
}
