// Stand-in for Firebase's transport registrar: its factories make a transport factory from the container.
package com.google.firebase.datatransport

import android.content.Context

class TransportFactory(val context: Context, val destination: String)

object TransportRegistrar {
    @JvmStatic fun a(c: g5.u_2) = TransportFactory(c.get(Context::class.java) as Context, "legacy")

    @JvmStatic fun b(c: g5.u_2) = TransportFactory(c.get(Context::class.java) as Context, "default")
}
