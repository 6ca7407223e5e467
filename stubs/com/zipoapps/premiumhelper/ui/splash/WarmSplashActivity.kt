// Stand-in for the premium helper's warm splash screen: an activity holding its bottom view.
package com.zipoapps.premiumhelper.ui.splash

import android.app.Activity
import android.view.View

class WarmSplashActivity : Activity() {
    @JvmField var d_4: View? = null
}
