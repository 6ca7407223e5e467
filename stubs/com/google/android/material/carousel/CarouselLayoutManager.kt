// Stand-in for Material's CarouselLayoutManager (renamed member): records the calls it is handed.
package com.google.android.material.carousel

open class CarouselLayoutManager : standin.Calls() {
    fun w1() { calls += "w1" }
}
