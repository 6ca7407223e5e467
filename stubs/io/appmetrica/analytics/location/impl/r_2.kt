// Stand-in for AppMetrica's location reader (renamed): records the managers it reads.
package io.appmetrica.analytics.location.impl

import android.location.LocationManager

open class r_2 : standin.Calls() {
    companion object {
        @JvmStatic fun b(owner: r_2, manager: LocationManager): Any? {
            owner.calls += "b"
            return manager.allProviders
        }
    }
}
