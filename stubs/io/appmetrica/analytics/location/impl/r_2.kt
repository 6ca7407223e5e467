// Stand-in for AppMetrica's location reader (renamed): reads the last known location of its provider.
package io.appmetrica.analytics.location.impl

import android.location.LocationManager

open class r_2(@JvmField val provider: String) {
    companion object {
        @JvmStatic fun b(owner: r_2, manager: LocationManager): Any? = manager.getLastKnownLocation(owner.provider)
    }
}
