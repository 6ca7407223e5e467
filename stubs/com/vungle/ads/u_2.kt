// Stand-in for a Vungle ad SDK class (renamed): records the calls it is handed.
package com.vungle.ads

open class u_2 : standin.Calls() {
    companion object {
        @JvmField val a = `u_2$a`
    }
}

object `u_2$a` {
    @JvmStatic fun c(ad: u_2) { ad.calls += "c" }
}
