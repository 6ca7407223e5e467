// Stand-in for the ad SDK's ad helpers (renamed): each hands back the ad it was handed, with the call recorded.
package com.applovin.impl

class q2_2 {
    companion object {
        @JvmStatic fun v(ad: v4_2): Any? = ad.apply { calls += "v" }
        @JvmStatic fun x(ad: v4_2): Any? = ad.apply { calls += "x" }
    }
}

class a3_2 {
    companion object {
        @JvmStatic fun h(ad: v4_2): Any? = ad.apply { calls += "h" }
    }
}
