// Stand-in for an AppLovin SDK class (renamed): records the calls it is handed.
package com.applovin.impl.sdk

open class d_2 : standin.Calls() {
    companion object {
        @JvmStatic fun d(target: d_2) { target.calls += "d" }
    }
}
