/*
 * Lets pending intent launches start activities from the background, through version-specific
 * ActivityOptions setters.
 */
package compat

import android.app.ActivityOptions

/** From API 34, a pending intent's creator must allow the activity start it makes from the background. */
object Api34Helper {
    fun prepareLaunchOptions(options: ActivityOptions) {
        options.setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED)
    }
}

/**
 * Sets the creator-side mode; callers must check the SDK level, because older releases lack these
 * methods.
 */
object Api35Helper {
    fun prepareLaunchOptions(options: ActivityOptions) {
        options.setPendingIntentCreatorBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED)
    }
}
