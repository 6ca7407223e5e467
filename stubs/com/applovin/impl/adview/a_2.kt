// Stand-in for the AppLovin SDK's ad view controller (renamed): records what it is handed.
package com.applovin.impl.adview

import com.applovin.sdk.AppLovinAd

open class a_2 : standin.Calls() {
    companion object {
        @JvmStatic fun p(view: a_2, ad: AppLovinAd) { view.calls += "p" }
    }
}
