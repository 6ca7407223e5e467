/*
 * Makes the app's LocaleManager in onCreate; the companion field is null before then.
 */
package com.example.flutter_dr_cal

import android.app.Application
import locale.LocaleManager

class FlutterApp : Application() {
    override fun onCreate() {
        super.onCreate()
        localeManager = LocaleManager(this)
    }

    companion object {
        var localeManager: LocaleManager? = null
    }
}
