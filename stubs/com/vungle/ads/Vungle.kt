// Stand-in for the Vungle ad SDK's ad and error classes (renamed): the ad records what it is handed.
package com.vungle.ads

import android.view.View

open class k0_2(message: String? = null) : Exception(message)

open class L_2 : standin.Calls() {
    companion object {
        @JvmField val b = `L_2$b`

        @JvmStatic fun d(ad: L_2, view: View) { ad.calls += "impression" }
    }
}

object `L_2$b` {
    @JvmStatic fun c(ad: L_2, error: k0_2) { ad.calls += "error:${error.message}" }

    @JvmStatic fun f(ad: L_2) { ad.calls += "f" }
}
