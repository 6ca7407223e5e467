// Stand-in for the analytics SDK's string helper (renamed): text followed by a number.
package io.appmetrica.analytics.impl

object So {
    @JvmStatic fun i(value: Int, text: String) = text + value
}
