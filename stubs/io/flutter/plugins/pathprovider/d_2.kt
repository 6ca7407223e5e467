// Stand-in for the path provider Flutter plugin (renamed): the plugin with its context, and error wrapping.
package io.flutter.plugins.pathprovider

import android.content.Context

class d_2(@JvmField val b: Context)

object a_2 {
    @JvmStatic fun a(error: Throwable) = ArrayList(pigeon.PigeonUtils.wrapError(error))
}
