/*
 * Stores the chosen language in private preferences and tells one listener; wrap builds a context
 * whose resources use a given language.
 */
package locale

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import java.util.Locale

/** Keeps the app's language under "language_key" and tells its listener when it changes. */
class LocaleManager(context: Context) {
    fun interface Listener {
        fun onLocaleChanged(language: String)
    }

    val preferences: SharedPreferences = context.getSharedPreferences("locale", Context.MODE_PRIVATE)
    var listener: Listener? = null

    fun updateLocale(language: String) {
        // commit writes synchronously, so a listener that recreates the activity reads the new
        // value.
        preferences.edit().putString("language_key", language).commit()
        listener?.onLocaleChanged(language)
    }

    companion object {
        /** A context whose resources resolve in [language]. */
        @JvmStatic
        fun wrap(context: Context, language: String): Context {
            // A copy, so the source context's configuration is not changed.
            val configuration = Configuration(context.resources.configuration)
            configuration.setLocale(Locale.forLanguageTag(language))
            return context.createConfigurationContext(configuration)
        }
    }
}
