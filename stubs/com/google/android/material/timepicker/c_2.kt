// Stand-in for a Material time picker class (renamed): records the calls it is handed.
package com.google.android.material.timepicker

open class c_2 : standin.Calls() {
    fun h() { calls += "h" }
}
