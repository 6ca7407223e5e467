// Stand-in for an ad SDK network task (renamed): records the calls it is handed.
package com.applovin.impl.sdk.network

open class b_2 : standin.Calls() {
    companion object {
        @JvmStatic fun d(task: b_2) { task.calls += "d" }
    }
}
