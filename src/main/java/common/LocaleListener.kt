/*
 * Serves as LocaleManager's listener; kinds other than 2 leave the activity as it is.
 */
package common

import android.app.Activity
import locale.LocaleManager

/** Kind 2 recreates [activity], so it takes the new language. */
class LocaleListener(val activity: Activity, val kind: Int) : LocaleManager.Listener {
    override fun onLocaleChanged(language: String) {
        if (kind == 2) activity.recreate()
    }
}
