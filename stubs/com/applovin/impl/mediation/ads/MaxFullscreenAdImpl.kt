// Stand-in for the ad SDK's fullscreen ad and its task (renamed): the task records the calls it is handed.
package com.applovin.impl.mediation.ads

open class MaxFullscreenAdImpl {
    open class b_2 : standin.Calls() {
        companion object {
            @JvmStatic fun d(task: b_2) { task.calls += "d" }
        }
    }
}
