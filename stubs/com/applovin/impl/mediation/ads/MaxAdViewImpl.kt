// Stand-in for the AppLovin MAX ad view: records what it is handed.
package com.applovin.impl.mediation.ads

import com.applovin.impl.s2_2

open class MaxAdViewImpl : standin.Calls() {
    companion object {
        @JvmStatic fun c(view: MaxAdViewImpl, ad: s2_2) { view.calls += "c" }
    }
}
