// Stand-in for an AppMetrica analytics class (renamed): records the calls it is handed.
package io.appmetrica.analytics.impl

open class e_2 : standin.Calls() {
    fun a() { calls += "a" }
}
