// Stand-in for the AppLovin adapter's ad view listener: records what it is handed.
package com.applovin.mediation.adapters

import com.applovin.sdk.AppLovinAd

open class AppLovinAdapterAdViewListener : standin.Calls() {
    companion object {
        @JvmStatic fun a(listener: AppLovinAdapterAdViewListener, ad: AppLovinAd) { listener.calls += "a" }
    }
}
