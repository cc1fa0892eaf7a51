/*
 * Screen that previews a meme waiting to be uploaded, lets the user choose its feed language and
 * starts, retries or cancels the upload through an activity-scoped SendMemeViewModel.
 * onViewCreated waits for the user profile: a registered user gets the views and observers wired
 * up, and any other user is sent to the login destination. The upload state from the view model
 * drives the preview, the status text, the send button and the language row, and progress values
 * go straight to the meme view. The binding is created in onCreateView and must exist before any
 * observer fires.
 */
package com.talvelor.app.ui.sendmeme.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.analytics.AnalyticsTracker
import app.databinding.SendMemeBinding
import com.talvelor.app.domain.entity.FeedItem
import com.talvelor.app.domain.entity.Meme
import app.profile.isRegistered
import com.talvelor.app.ui.Orientation
import app.ui.menu.BottomSheetSelectorDialog
import app.ui.menu.BottomSheetSelectorItem
import app.ui.menu.MemeFeedListener
import com.talvelor.app.ui.sendmeme.SendMemeViewModel
import com.talvelor.app.ui.view.BottomTab
import com.talvelor.app.ui.view.MemeStatus
import upload.MemeUploadState
import `fun`.tickle.app.R

class SendMemeFragment : SendMemeFragmentBase() {

    override val screen = AnalyticsTracker.ScreenSource.SEND_MEME

    private lateinit var binding: SendMemeBinding

    /**
     * Shared with every fragment in the same activity that also asks for it through
     * activityViewModels.
     */
    private val viewModel: SendMemeViewModel by activityViewModels()

    private fun setupViews() {
        binding.sendButton.setOnClickListener {
            viewModel.uploadMeme()
        }

        // On the preview, retry calls shareUploadedMeme and cancel calls cancelUploadingMeme.
        binding.kekMemeView.setMemeViewCallback(object : MemeFeedListener {
            override fun onUploadRetryClicked(meme: FeedItem) {
                viewModel.shareUploadedMeme()
            }

            override fun onUploadCancelled(meme: FeedItem) {
                viewModel.cancelUploadingMeme()
            }
        })
        binding.kekMemeView.setZoomEnabled(false)

        setupLanguage()

        viewModel.stateData.observe(viewLifecycleOwner) { state ->
            renderUploadState(state)
        }
        viewModel.progressData.observe(viewLifecycleOwner) { progress ->
            binding.kekMemeView.setSendProgress(progress)
        }
    }

    private fun setupLanguage() {
        binding.languageBlock.languageDescription.setText(R.string.send_meme_language_desc)

        // Seeds the language with the first supported language, but only while none has been
        // chosen yet. first() throws if that list is empty.
        viewModel.userProfileData.observe(viewLifecycleOwner) { user ->
            if (user != null && viewModel.languageData.value == null) {
                viewModel.setLanguage(user.supportedFeedLanguages.first())
            }
        }
        viewModel.languageData.observe(viewLifecycleOwner) { language ->
            if (language != null) {
                binding.languageBlock.languageValue.text = language.displayName
            }
        }
        binding.languageBlock.root.setOnClickListener {
            val user = viewModel.userProfileData.value ?: return@setOnClickListener
            val languages = user.supportedFeedLanguages ?: return@setOnClickListener
            // Item ids are list indices, but the chosen item is matched back by display name. If
            // two languages share a name, the first one wins.
            BottomSheetSelectorDialog(languages.mapIndexed { i, lang ->
                BottomSheetSelectorItem(
                    id = i,
                    title = lang.displayName,
                    selected = viewModel.languageData.value == lang
                )
            }.toTypedArray(),
                object : BottomSheetSelectorDialog.OnSelectorItemSelectedListener {
                    override fun onItemSelected(item: BottomSheetSelectorItem?) {
                        val language =
                            viewModel.userProfileData.value?.supportedFeedLanguages?.find { it.displayName == item?.title }
                        if (language != null) {
                            viewModel.setLanguage(language)
                        }
                    }
                }).show(childFragmentManager)
        }
    }

    /**
     * Dims the language value to 0.3 alpha and disables it. The send button itself is toggled in
     * renderUploadState.
     */
    private fun setSendEnabled(isButtonEnabled: Boolean) {
        binding.languageBlock.languageValue.alpha = if (isButtonEnabled) 1.0f else 0.3f
        binding.languageBlock.languageValue.isEnabled = isButtonEnabled
    }

    private fun renderUploadState(state: MemeUploadState) {
        val isQueued = state is MemeUploadState.Success.Queued
        // The send button is disabled only while the upload is Queued.
        binding.sendButton.isEnabled = !isQueued
        // The preview is built once, from the first Success state that arrives while the meme view
        // has no meme. Later states only update its status.
        if (!binding.kekMemeView.hasMeme()) {
            when (state) {
                is MemeUploadState.Success -> {
                    val meme = Meme.createPreview(
                        imageSrc = state.pendingUploadData.path,
                        width = state.pendingUploadData.width,
                        height = state.pendingUploadData.height,
                        profile = viewModel.userProfileData.value?.toSummary()
                    )
                    binding.kekMemeView.setMemeType(BottomTab.SEND)
                    binding.kekMemeView.bind(meme, Orientation.VERTICAL)
                }
                else -> {}
            }
        }
        // Processing is shown as the error status, Pending as ready and Queued as uploading. Any
        // other state leaves the status text and send state as they were.
        val isError = state is MemeUploadState.Success.Processing
        val isReady = state is MemeUploadState.Success.Pending

        if (isReady) {
            binding.kekMemeView.setSendState(MemeStatus.NONE)
            binding.statusText.setText(R.string.send_meme_status_title_ready_for_send)
        } else if (isQueued) {
            binding.kekMemeView.setSendState(MemeStatus.UPLOADING)
            binding.statusText.setText(R.string.send_meme_uploading)
        } else if (isError) {
            binding.kekMemeView.setSendState(MemeStatus.UPLOAD_ERROR)
            binding.statusText.setText(R.string.send_meme_status_title_error)
        }

        // The language row stays usable only in Pending or Processing. For example, Queued gives
        // isError=false and isReady=false, so the row is disabled.
        if (isError || isReady) {
            setSendEnabled(true)
        } else {
            setSendEnabled(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container, because the fragment adds the returned root
        // itself.
        binding = SendMemeBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val navController = findNavController()
        
        // A registered user gets setupViews; any other user is sent to R.id.login.
        viewModel.userProfileData.observe(viewLifecycleOwner) { user ->
            if (user.isRegistered) {
                setupViews()
            } else {
                navController.navigate(R.id.login)
            }
        }

        // The !! throws if there is no current entry. A false value under "LOGIN_SUCCESSFUL" leads
        // to popBackStack(), and true does nothing here.
        val navBackStackEntry = navController.currentBackStackEntry!!
        navBackStackEntry.savedStateHandle
            .getLiveData<Boolean>("LOGIN_SUCCESSFUL")
            .observe(navBackStackEntry) {
                if (it.not()) {
                    navController.popBackStack()
                }
            }
    }
}
