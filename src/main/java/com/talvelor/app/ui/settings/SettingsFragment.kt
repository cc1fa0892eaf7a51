/*
 * Builds the settings screen as one Epoxy list with profile, general, social and legal sections,
 * and routes each row tap to navigation, an external intent or a bottom sheet, logging each tap to
 * analytics. renderSettings rebuilds the whole list from the current user, the preferences and the
 * remote config values. It runs once when the view is inflated and again whenever the
 * feed-orientation preference or the signed-in user changes. If no profile is stored, onCreate
 * starts a token fetch or login. Clearing the cache goes through a confirmation sheet whose result
 * comes back in onActivityResult and then empties Glide's disk cache off the main thread.
 */
package com.talvelor.app.ui.settings

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import app.analytics.AnalyticsTracker
import app.data.source.AppPreferences
import app.data.source.AuthManager
import app.data.source.RemoteConfigRepository
import app.databinding.FragmentSettingsBinding
import com.talvelor.app.di.LegalLinks
import app.profile.UserProfile
import app.profile.isRegistered
import com.talvelor.app.ui.MainActivity
import com.talvelor.app.ui.Orientation
import com.talvelor.app.ui.view.JoinChatBottomSheetMenu
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import `fun`.tickle.app.R
import javax.inject.Inject

class SettingsFragment : HiltBaseFragment() {

    @Inject
    lateinit var remoteConfigManager: RemoteConfigRepository

    @Inject
    internal lateinit var prefs: AppPreferences

    @Inject
    internal lateinit var authManager: AuthManager

    /**
     * Assigned in onCreateView before renderSettings runs, because renderSettings touches
     * binding.list.
     */
    private lateinit var binding: FragmentSettingsBinding

    /**
     * Each call discards and redeclares every row, so the rows shown always reflect the latest
     * user, preference and remote config values.
     */
    private fun renderSettings() = binding.list.withModels {
        // getString below needs the fragment to be attached, so a build that runs with no context
        // adds no rows at all.
        if (context == null) {
            return@withModels
        }
        settingsSection {
            id("UserSection")
            titleRes(R.string.settings_section_profile)
        }
        // The current value is read here instead of the observer's argument, so every trigger of
        // the rebuild shows the same user.
        val user = authManager.userLiveData.value
        // The registered branch dereferences user with !!, so isRegistered must be true only for
        // a non-null user.
        when (user.isRegistered) {
            true -> {
                settingsMainUser {
                    id("EditProfile")
                    iconUrl(user!!.avatarUrl)
                    icon(R.drawable.ic_avatar_default)
                    title(user.nickname)
                    description(getString(R.string.settings_edit_profile_desc))
                    clickListener(this@SettingsFragment::onEditProfileClick)
                }
            }
            false -> {
                settingsAnonymUser {
                    id("SignUpProfile")
                    clickListener(this@SettingsFragment::onSignUpClick)
                }
            }
        }
        settingsSection {
            id("GeneralSection")
            titleRes(R.string.settings_section_general)
        }
        settingsMainSingleLine {
            id("AppLanguage")
            description(getString(R.string.settings_app_language_title))
            descriptionRes(R.drawable.ic_app_language)
            clickListener(this@SettingsFragment::onAppLanguageClick)
        }
        settingsMainSingleLine {
            id("FeedLanguages")
            description(getString(R.string.settings_feed_language_title))
            descriptionRes(R.drawable.ic_feed_language)
            clickListener(this@SettingsFragment::onFeedLanguagesClick)
        }
        settingsMainSingleLine {
            id("ClearCache")
            description(getString(R.string.settings_clear_memory_title))
            descriptionRes(R.drawable.ic_trash)
            clickListener(this@SettingsFragment::onClearCacheClick)
        }
        settingsDivider { id("SocialDivider") }
        settingsSection {
            id("SocialSection")
            titleRes(R.string.settings_section_social)
        }
        // The invite row appears only after enough active days and strictly more views than the
        // remote limit; for example, with limits of 3 days and 10 views, 3 days and 11 views show
        // the row, while 3 days and 10 views do not.
        if (prefs.appActiveDaysCount.get() >= remoteConfigManager.getJoinChatDays() &&
            prefs.experience.get() > remoteConfigManager.getJoinChatViews()
        ) {
            settingsMainSingleLine {
                id("Invite")
                descriptionRes(R.drawable.ic_join_chat)
                description(getString(R.string.settings_chat_invite_label))
                clickListener(this@SettingsFragment::onInviteClick)
            }
        }
        settingsMainSingleLine {
            id("Share")
            descriptionRes(R.drawable.ic_tell_friends)
            description(getString(R.string.settings_share_title))
            clickListener(this@SettingsFragment::onShareClick)
        }
        settingsMainSingleLine {
            id("Feedback")
            descriptionRes(R.drawable.ic_help)
            description(getString(R.string.settings_contact_title))
            clickListener(this@SettingsFragment::onFeedbackClick)
        }
        settingsDivider { id("LegalDivider") }
        settingsSection {
            id("LegalSection")
            titleRes(R.string.settings_section_legal)
        }
        settingsMainSingleLine {
            id("RequestMyData")
            description(getString(R.string.request_my_data))
            descriptionRes(R.drawable.ic_feature_info)
            clickListener(this@SettingsFragment::onRequestDataClick)
        }
        settingsMainSingleLine {
            id("Terms")
            description(getString(R.string.settings_terms_of_service))
            descriptionRes(R.drawable.ic_tos)
            clickListener(this@SettingsFragment::onTermsClick)
        }
        settingsMainSingleLine {
            id("Privacy")
            description(getString(R.string.settings_privacy_notice))
            descriptionRes(R.drawable.ic_privacy)
            clickListener(this@SettingsFragment::onPrivacyClick)
        }
    }

    /**
     * Each handler acts first and then logs its own key to analytics; the navigation destination
     * ids come from the nav graph.
     */
    private fun onEditProfileClick(v: View) {
        findNavController().navigate(R.id.editProfile)
        analytics.onSettingsButtonClicked("profile_edit")
    }

    private fun onRequestDataClick(v: View) {
        findNavController().navigate(R.id.requestMyData)
        analytics.onSettingsButtonClicked("request_my_data")
    }

    private fun onTermsClick(v: View) {
        // Wrapping the view intent in a chooser leaves the choice of handler app to the system
        // chooser.
        val url = Uri.parse(LegalLinks.termsUrl(requireContext()))
        startActivity(Intent.createChooser(Intent(Intent.ACTION_VIEW, url), null))
        analytics.onSettingsButtonClicked("tos")
    }

    private fun onPrivacyClick(v: View) {
        val url = Uri.parse(LegalLinks.privacyUrl(requireContext()))
        startActivity(Intent.createChooser(Intent(Intent.ACTION_VIEW, url), null))
        analytics.onSettingsButtonClicked("privacy_notice")
    }

    /**
     * Switches the host activity to its profile item instead of navigating inside this fragment's
     * graph.
     */
    private fun onSignUpClick(v: View) {
        (activity as MainActivity).selectItem(R.id.profile)
    }

    private fun onAppLanguageClick(v: View) {
        findNavController().navigate(R.id.selectAppLanguage)
        analytics.onSettingsButtonClicked("app_language")
    }

    private fun onFeedLanguagesClick(v: View) {
        findNavController().navigate(R.id.selectFeedLanguages)
        analytics.onSettingsButtonClicked("feed_language")
    }

    private fun onClearCacheClick(v: View) {
        ConfirmBottomSheet().apply {
            // Registers this fragment as the target under REQUEST_CLEAR_MEMORY, the code that
            // onActivityResult checks for the confirmation.
            setTargetFragment(this@SettingsFragment, REQUEST_CLEAR_MEMORY)
            show(this@SettingsFragment.parentFragmentManager, "clear_memory_dialog")
        }
        // This logs the opening of the dialog; the confirmed clear is logged separately as
        // "cache_clear".
        analytics.onSettingsButtonClicked("clear_cache")
    }

    private fun onInviteClick(v: View) {
        // The menu is shown with this fragment's child manager, so it belongs to this fragment.
        JoinChatBottomSheetMenu.instance.showJoinChatMenu(requireContext(), childFragmentManager, remoteConfigManager)
    }

    private fun onShareClick(v: View) {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        // Shares a fixed plain-text link through a chooser.
        sendIntent.putExtra(Intent.EXTRA_TEXT, "http://onelink.example/share")
        sendIntent.type = "text/plain"

        val shareIntent = Intent.createChooser(sendIntent, null)
        startActivity(shareIntent)
        analytics.onSettingsButtonClicked("tell_friends")
    }

    private fun onFeedbackClick(v: View) {
        findNavController().navigate(R.id.sendFeedback)
        analytics.onSettingsButtonClicked("send_feedback")
    }

    /**
     * The orientation value itself is ignored; a change only triggers a redraw.
     */
    private fun onSessionChanged(o: Orientation) = renderSettings()

    private fun onAuthChanged(user: UserProfile?) = renderSettings()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The coroutine is tied to the fragment's lifecycle; the resulting user reaches the list
        // through the userLiveData observer.
        if (!prefs.hasUserProfile()) {
            lifecycleScope.launch {
                authManager.getAuthTokenOrLogin()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSettingsBinding.inflate(inflater, container, false)
        // The list is drawn right away, before the observers are attached, so the screen is filled
        // even if no LiveData value arrives.
        renderSettings()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Turns the preference flow into LiveData scoped to the view, so the list redraws on each
        // emission only while the view exists.
        prefs.feedOrientation.asFlow().asLiveData().observe(viewLifecycleOwner, ::onSessionChanged)
        authManager.userLiveData.observe(viewLifecycleOwner, ::onAuthChanged)
    }

    @Suppress("BlockingMethodInNonBlockingContext")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CLEAR_MEMORY -> {
                // A dismissed or cancelled confirmation leaves the cache untouched.
                if (resultCode != Activity.RESULT_OK) {
                    return
                }
                // Uses the view's scope, so the clear and its toast are cancelled if the view is
                // destroyed before they finish.
                viewLifecycleOwner.lifecycleScope.launch {
                    withContext(Dispatchers.IO) {
                        // Glide's disk-cache clear blocks, so it runs on the IO dispatcher; the
                        // toast then shows back on the main thread.
                        Glide.get(requireActivity()).clearDiskCache()
                    }
                    Toast.makeText(context, R.string.cache_cleared, Toast.LENGTH_SHORT).show()
                }
                // Logged as soon as the clear is launched, before it completes.
                analytics.onSettingsButtonClicked("cache_clear")
            }
        }
    }

    /**
     * Identifies this screen to the analytics tracker.
     */
    override val screen = AnalyticsTracker.ScreenSource.SETTINGS

    companion object {
        /**
         * The value only needs to match between the request in onClearCacheClick and the check in
         * onActivityResult.
         */
        private const val REQUEST_CLEAR_MEMORY = -255473708
    }
}
