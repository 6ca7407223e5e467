// Stand-in for ad SDK tasks and an adapter (renamed): each records the calls it is handed.
package com.applovin.impl

import android.webkit.WebView

open class b8_2 {
    companion object : standin.Calls() {
        @JvmStatic fun e(view: WebView) { calls += "e" }
    }
}

open class d0_2 : standin.Calls() {
    companion object {
        @JvmStatic fun i(task: d0_2) { task.calls += "i" }
    }
}

open class e3_2 : standin.Calls() {
    /**
     * Only records the call, whereas an adapter's notifyDataSetChanged tells its registered
     * observers that the data changed.
     */
    fun notifyDataSetChanged() { calls += "notifyDataSetChanged" }
}

open class q5_2 : standin.Calls() {
    companion object {
        @JvmStatic fun e(task: q5_2) { task.calls += "e" }
    }
}

open class s3_2 : standin.Calls() {
    companion object {
        @JvmStatic fun c(task: s3_2) { task.calls += "c" }
    }
}

open class v1_2 : standin.Calls() {
    companion object {
        @JvmStatic fun D(task: v1_2) { task.calls += "D" }
    }
}

open class z0_2 : standin.Calls() {
    companion object {
        @JvmStatic fun f(task: z0_2) { task.calls += "f" }
    }
}
