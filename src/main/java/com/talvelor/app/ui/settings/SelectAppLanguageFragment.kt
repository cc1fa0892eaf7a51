/*
 * Lets the user pick the app's display language from LocaleHelper.LANGS and save it. onViewCreated
 * loads the stored language into selectedLanguage and wires the buttons. The list is drawn
 * whenever the user LiveData emits. Tapping a row changes only selectedLanguage and redraws the
 * list. Save writes the locale through LocaleHelper, leaves the screen, refreshes the auth token
 * and recreates the activity, while Cancel and the top-bar navigation just pop the back stack.
 */
package com.talvelor.app.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import app.analytics.AnalyticsTracker
import app.data.source.AppPreferences
import app.data.source.AuthManager
import app.databinding.FragmentSelectLanguageBinding
import com.talvelor.app.domain.entity.Language
import app.profile.UserProfile
import com.talvelor.app.util.LocaleHelper
import `fun`.tickle.app.R
import javax.inject.Inject

class SelectAppLanguageFragment : HiltFragment() {
    @Inject
    internal lateinit var authManager: AuthManager

    @Inject
    internal lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var prefs: AppPreferences

    private lateinit var binding: FragmentSelectLanguageBinding

    /**
     * Language tag chosen on screen but not yet saved; it becomes persistent only when
     * applyLanguage runs.
     */
    private var selectedLanguage: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSelectLanguageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        selectedLanguage = LocaleHelper.getLanguage(prefs)
        binding.topBar.setNavigationOnClickListener(::onNavigationClick)
        binding.topBar.setTitle(R.string.settings_app_language_title)
        binding.cancel.setOnClickListener(::onBackClick)
        binding.save.setOnClickListener(::applyLanguage)
        // This observer is the only caller of renderLanguages on entry, so the list stays empty
        // until userLiveData holds a value.
        authManager.userLiveData.observe(viewLifecycleOwner, ::onAuthChanged)
    }

    private fun applyLanguage(view: View) {
        // With a null selection no locale is written, but the screen still closes, the token is
        // updated and the activity is recreated.
        selectedLanguage?.let { LocaleHelper.setLocale(requireActivity(), prefs, it) }
        findNavController().popBackStack()
        authManager.updateToken()
        activity?.recreate()
    }

    private fun onAuthChanged(user: UserProfile?) = renderLanguages()

    private fun renderLanguages() {
        binding.list.withModels {
            LocaleHelper.LANGS.forEach {
                settingsLang {
                    id("AppLang_${it.tag}")
                    title(it.displayName)
                    // A row is checked only when its tag equals the pending one; for example, a
                    // pending "de" checks just the row whose tag is "de".
                    selected(selectedLanguage == it.tag)
                    clickListener { v -> onLanguageClick(it, v) }
                }
            }
        }
    }

    private fun onLanguageClick(language: Language, v: View) {
        selectedLanguage = language.tag
        // The whole list is rebuilt so that the previously checked row clears and the tapped row
        // becomes checked.
        renderLanguages()
    }

    private fun onNavigationClick(v: View) {
        findNavController().popBackStack()
    }

    /**
     * Closing without saving drops the pending selection; the stored language is left as it was.
     */
    private fun onBackClick(v: View) {
        findNavController().popBackStack()
    }
}
