/*
 * Drives the profile editing screen by rendering the profile and state LiveData of a
 * ProfileViewModel and sending taps to that view model or to navigation. Because the view model
 * comes from activityViewModels, every fragment of the same activity that uses it gets this same
 * instance. All dialogs go on childFragmentManager under fixed tags, so later calls can find or
 * dismiss them by tag. The answer to the delete-account dialog comes back as a fragment result
 * under DELETE_ACCOUNT_REQUEST, and onCreate registers its listener before any dialog exists.
 */
package com.talvelor.app.ui.my_profile.edit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import app.analytics.AnalyticsTracker.ScreenSource
import app.databinding.EditProfileBinding
import app.flowbinding.dismissDialogByTag
import app.flowbinding.getFragmentColorHex
import app.flowbinding.setHtmlText
import app.flowbinding.showDialogOnce
import app.profile.UserProfile
import com.talvelor.app.ui.base.BaseFragment
import app.ui.DeleteAccountDialog
import app.ui.DialogResult
import com.talvelor.app.ui.common.MessageDialogFragment
import com.talvelor.app.ui.common.ProgressDialogFragment
import com.talvelor.app.ui.login.LoginSnapActivity
import app.ui.menu.BottomSheetMenuDialog
import app.ui.menu.BottomSheetMenuItem
import com.talvelor.app.ui.my_profile.ProfileViewModel
import com.dorberel.kit.sdk.SnapLogin
import `fun`.tickle.app.R

class EditProfileFragment : BaseFragment() {

    companion object {
        /**
         * onDeleteAccountResult only hears results set on childFragmentManager under this key.
         */
        private const val DELETE_ACCOUNT_REQUEST = "delete_account_request"
        /**
         * Bundle.getBoolean returns false for a missing key, so a result without this entry counts
         * as a cancel.
         */
        private const val DELETE_ACCOUNT_RESULT = "delete_account_result"
        private const val DELETE_ACCOUNT_TAG = "DELETE_ACCOUNT"
        private const val PROGRESS_DIALOG_TAG = "progress_dialog_tag"
        private const val FAILED_DIALOG_TAG = "failed_dialog_tag"
        /**
         * Menu item ids that onOptionsClicked compares with BottomSheetMenuItem.id to choose an
         * action.
         */
        private const val DATA_REQUEST = "data_request"
        private const val DELETE_PROFILE = "delete_profile"
    }

    override val screenSource = ScreenSource.PROFILE_EDIT

    /**
     * The view model is scoped to the activity, so it outlives this fragment's view and keeps its
     * profile and state across view recreation.
     */
    private val viewModel: ProfileViewModel by activityViewModels()

    /**
     * Set in onCreateView, so any use before that throws.
     */
    private lateinit var binding: EditProfileBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The listener is registered with the fragment itself as lifecycle owner, so it survives
        // view recreation. A result set while the fragment is stopped is delivered once it is
        // started again.
        childFragmentManager.setFragmentResultListener(
            DELETE_ACCOUNT_REQUEST,
            this,
            ::onDeleteAccountResult
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = EditProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()

        // Both observers are tied to viewLifecycleOwner, so they are dropped with the old view. On
        // re-observing, LiveData hands the latest value to the new binding.
        viewModel.profile.observe(viewLifecycleOwner) { onProfileChanged(it) }
        viewModel.state.observe(viewLifecycleOwner) { onStateChanged(it) }

        with(binding) {
            bitmojiButton.setOnClickListener { onBitmojiClicked() }
            logoutButton.setOnClickListener { onLogoutClicked() }
            nicknameEditText.setOnClickListener { onNicknameClicked() }
        }
    }

    private fun setupViews() {
        // The primary theme color is resolved to a hex string and formatted into the HTML string
        // resource, so the hint text can be tinted by markup.
        val changePhotoText =
            getString(R.string.profile_edit_change_photo_bitmoji, getFragmentColorHex(R.attr.colorPrimary))

        binding.changePhotoHint.setHtmlText(changePhotoText)

        binding.topToolbar.setNavigationOnClickListener { onBackClicked() }
        binding.optionsButton.setOnClickListener { onOptionsClicked() }
    }

    private fun onDeleteAccountResult(requestKey: String, result: Bundle) {
        val deleteAccount = result.getBoolean(DELETE_ACCOUNT_RESULT)

        if (deleteAccount) {
            analyticsTracker.onAccountDeletionRequested()
            viewModel.deleteAccount()
        } else {
            analyticsTracker.onAccountDeletionCanceled()
        }
    }

    private fun onProfileChanged(profile: UserProfile?) {
        if (profile == null) {
            // With no profile there is nothing to edit, so the screen pops itself.
            findNavController().navigateUp()
        } else {
            // The default avatar shows while the image loads. CircleCrop makes the result round.
            Glide.with(requireContext())
                .load(profile.avatarUrl)
                .placeholder(R.drawable.ic_avatar_default)
                .transform(CircleCrop())
                .into(binding.avatarImage)

            binding.nicknameEditText.setText(profile.nickname)
        }
    }

    // Shows a progress dialog while saving and an error dialog when saving failed
    private fun onStateChanged(state: DialogResult?) {
        if (state is DialogResult.Closed) {
            childFragmentManager.showDialogOnce(PROGRESS_DIALOG_TAG) {
                ProgressDialogFragment.newInstance(R.string.saving)
            }
        } else {
            childFragmentManager.dismissDialogByTag(PROGRESS_DIALOG_TAG)
        }

        if (state is DialogResult.Cancelled) {
            childFragmentManager.showDialogOnce(FAILED_DIALOG_TAG) {
                MessageDialogFragment.newInstance(
                    R.string.failed_to_save_changes,
                    R.drawable.ic_failed
                )
            }
            viewModel.resetState()
        }
    }

    private fun onBitmojiClicked() {
        // A logged-in user is connected at once. Otherwise the login screen opens, and
        // onLoginResult connects only if that login returns RESULT_OK.
        if (SnapLogin.isUserLoggedIn(requireContext())) {
            viewModel.connectBitmojiAvatar()
        } else {
            loginLauncher.launch(Intent(requireContext(), LoginSnapActivity::class.java))
        }
    }

    private fun onLogoutClicked() {
        analyticsTracker.onLoggedOut()
        viewModel.logout()
    }

    private fun onNicknameClicked() {
        findNavController().navigate(R.id.editNickname)
    }

    private fun onBackClicked() {
        findNavController().navigateUp()
    }

    private fun onOptionsClicked() {
        val menu = arrayOf(
            BottomSheetMenuItem(
                R.string.request_my_data,
                R.drawable.ic_profile_request_data,
                R.attr.kekTextColorDark,
                DATA_REQUEST
            ),
            BottomSheetMenuItem(
                R.string.menu_delete_profile,
                R.drawable.ic_delete_profile,
                R.attr.kekTextColorAttention,
                DELETE_PROFILE
            )
        )

        BottomSheetMenuDialog(menu, object : BottomSheetMenuDialog.OnMenuItemSelectedListener {
            override fun onItemSelected(item: BottomSheetMenuItem) {
                // Any id other than these two falls through the when and does nothing.
                when (item.id) {
                    DATA_REQUEST -> findNavController().navigate(R.id.requestMyData)
                    // The dialog goes on childFragmentManager, the same manager that onCreate
                    // registered the DELETE_ACCOUNT_REQUEST listener on.
                    DELETE_PROFILE -> childFragmentManager.showDialogOnce(DELETE_ACCOUNT_TAG) {
                        DeleteAccountDialog()
                    }
                }
            }
        }).show(childFragmentManager)
    }

    /**
     * Registering as a property initializer runs during construction, which meets the Activity
     * Result API rule that registration happen before the fragment is started.
     */
    private val loginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onLoginResult(it)
    }

    // After a Snapchat login, connect the Bitmoji avatar or report the failure
    private fun onLoginResult(result: ActivityResult) {
        // Every code other than RESULT_OK, including RESULT_CANCELED when the user backs out of
        // login, shows the same failure dialog that a failed save shows.
        if (result.resultCode != Activity.RESULT_OK) {
            childFragmentManager.showDialogOnce(FAILED_DIALOG_TAG) {
                MessageDialogFragment.newInstance(
                    R.string.failed_to_save_changes,
                    R.drawable.ic_failed
                )
            }
        } else {
            viewModel.connectBitmojiAvatar()
        }
    }
}
