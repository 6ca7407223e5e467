// Stand-in for the premium helper's settings activity: its static field.
package com.zipoapps.premiumhelper.ui.settings

class PHSettingsActivity {
    companion object {
        @JvmField var d_4: Any? = null
    }
}
