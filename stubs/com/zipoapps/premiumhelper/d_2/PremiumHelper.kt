// Stand-in for the premium helper SDK (ads, billing, consent, rating): it answers unpaid, records each
// call it is handed, and keeps the app's configuration values, empty unless a caller sets them.
package com.zipoapps.premiumhelper.d_2

class a_2 : standin.Calls() {
    /** Billing: i() tells whether a purchase is active; only a test's own call sets [active]. */
    class Billing {
        @JvmField var active = false
        fun i() = active
    }

    /** Ad manager: g skips the next activity interstitial. */
    class AdManager {
        @JvmField var g = false
    }

    @JvmField val i = Billing()
    @JvmField val n = AdManager()
    @JvmField var ignoreNextAppStart = false
    val configuration = HashMap<String, String>()

    fun f() {
        ignoreNextAppStart = true
    }

    fun g() = i.i()

    companion object {
        private val instance = a_2()

        @JvmStatic fun a() = instance
    }
}

object D {
    @JvmStatic fun a() = a_2.a()
}
