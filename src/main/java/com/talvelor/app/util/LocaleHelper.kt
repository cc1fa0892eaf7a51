/*
 * Switches the app's display language. The three-argument setLocale stores the language in
 * preferences and then applies it. The two-argument setLocale only applies it: it sets the JVM
 * default locale and returns a context whose resources use that locale. From API 24 a new
 * configuration context is created. Below that, the given context's resources are updated in place
 * and the same context is returned, so callers should always use the returned context.
 */
package com.talvelor.app.util

import android.annotation.TargetApi
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import androidx.annotation.Keep
import com.talvelor.app.domain.entity.Language
import app.data.source.AppPreferences
import java.util.Locale

@Keep
object LocaleHelper {

    /**
     * Languages offered to the user, each pairing a display name with its language code.
     */
    val LANGS = listOf(Language("English", "en"), Language("Deutsch", "de"), Language("Русский", "ru"))

    /**
     * The default argument is evaluated before the body runs. Called without a language, this
     * re-stores the stored value, or the current default language if nothing is stored.
     */
    fun setLocale(context: Context, preferencesManager: AppPreferences, language: String = getLanguage(preferencesManager)): Context {
        preferencesManager.appLanguage.set(language)
        return setLocale(context, language)
    }

    /**
     * Applies the language to the context without storing it: the activity base calls this from
     * attachBaseContext with the stored language, so the recreated activity shows it.
     */
    fun setLocale(context: Context, language: String): Context {
        val locale = Locale(language)
        Locale.setDefault(locale)
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            updateResources(context, locale)
        } else updateResourcesCompat(context, locale)
    }

    fun getLanguage(preferencesManager: AppPreferences): String {
        // Because setLocale also changes Locale.getDefault, once any language has been applied
        // this fallback returns that language rather than the device's original one.
        return preferencesManager.appLanguage.get() ?: Locale.getDefault().language
    }

    @TargetApi(Build.VERSION_CODES.N)
    private fun updateResources(context: Context, locale: Locale): Context {
        var context = context
        val configuration = context.resources.configuration
        configuration.setLocale(locale)

        context = context.createConfigurationContext(configuration)
        return context
    }

    @Suppress("DEPRECATION")
    private fun updateResourcesCompat(context: Context, locale: Locale): Context {
        val resources = context.resources
        val configuration = resources.configuration
        configuration.locale = locale
        resources.updateConfiguration(configuration, resources.displayMetrics)
        return context
    }

}
