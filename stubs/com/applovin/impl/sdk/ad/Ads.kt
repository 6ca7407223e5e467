// Stand-in for the ad SDK's ad helpers: each hands back the ad it was handed, with the call recorded.
package com.applovin.impl.sdk.ad

import com.applovin.impl.v4_2

open class e_2 : standin.Calls()

open class b_2 : standin.Calls() {
    companion object {
        @JvmStatic fun I(ad: v4_2): Any? = ad.apply { calls += "I" }
        @JvmStatic fun u(ad: v4_2): Any? = ad.apply { calls += "u" }
        @JvmStatic fun z(owner: e_2, ad: v4_2): Any? = ad.apply { calls += "z"; owner.calls += "z" }
        @JvmStatic fun h(owner: b_2, ad: v4_2): Any? = ad.apply { calls += "h"; owner.calls += "h" }
    }
}
