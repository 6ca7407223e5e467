// Stand-in for the Vungle SDK's internal ad loader (renamed): records what it is handed.
package com.vungle.ads.internal

import com.vungle.ads.k0_2

open class c_2 : standin.Calls() {
    companion object {
        @JvmField val a = `c_2$a`
    }
}

object `c_2$a` {
    @JvmStatic fun e(ad: c_2, error: k0_2) { ad.calls += "error:${error.message}" }

    @JvmStatic fun a(ad: c_2) { ad.calls += "a" }
}
