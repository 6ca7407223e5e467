// Stand-in for an ad SDK task: records the calls it is handed.
package com.applovin.impl.sdk

open class k_2 : standin.Calls() {
    companion object {
        @JvmStatic fun j(task: k_2) { task.calls += "j" }
        @JvmStatic fun l(task: k_2) { task.calls += "l" }
    }
}
