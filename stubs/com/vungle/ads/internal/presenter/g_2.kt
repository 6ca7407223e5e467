// Stand-in for a Vungle SDK ad presenter (renamed): records the calls it is handed.
package com.vungle.ads.internal.presenter

open class g_2 : standin.Calls() {
    companion object {
        @JvmStatic fun d(presenter: g_2) { presenter.calls += "d" }
    }
}
