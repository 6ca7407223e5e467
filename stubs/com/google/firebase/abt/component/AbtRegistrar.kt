// Stand-in for Firebase's A/B testing registrar: its factory makes the component from the container.
package com.google.firebase.abt.component

import android.content.Context

class AbtComponent(val context: Context)

object AbtRegistrar {
    @JvmStatic fun a(c: g5.u_2) = AbtComponent(c.get(Context::class.java) as Context)
}
