// Stand-in for a Vungle SDK utility task (renamed): records what it is handed.
package com.vungle.ads.internal.util

import android.content.Context

open class a_2 : standin.Calls() {
    companion object {
        @JvmStatic fun b(context: Context, task: a_2) { task.calls += "b" }
    }
}
