package locale

import android.content.Context
import java.util.Locale

/**
 * Reads the stored app language straight from the preferences file, for attachBaseContext, which
 * runs before anything is injected.
 */
object LocaleProvider {

    /**
     * The tag AppPreferences.appLanguage stores, or the default locale's language when none is
     * stored, as LocaleHelper.getLanguage does.
     */
    fun getLocale(context: Context): String =
        context.getSharedPreferences("kek_preferences", Context.MODE_PRIVATE)
            .getString("app_language", null) ?: Locale.getDefault().language
}
