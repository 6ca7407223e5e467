// Stand-in for an ad SDK task (renamed): records the calls it is handed.
package com.applovin.impl.sdk

open class f_2 : standin.Calls() {
    companion object {
        @JvmStatic fun a(task: f_2) { task.calls += "a" }
    }
}
