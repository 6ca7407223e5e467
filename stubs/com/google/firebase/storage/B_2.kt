// Stand-in for Firebase Storage's listener queue callback, storage task and task manager (renamed).
package com.google.firebase.storage

class B_2 {
    fun interface a_2 {
        fun g(listener: Any?, snapshot: Any?)
    }
}

open class y_2

/** The storage tasks in progress; [a] takes a task off the list. */
class z_2 {
    @JvmField val b = ArrayList<y_2>()

    fun a(task: y_2) {
        synchronized(b) { b.remove(task) }
    }

    companion object {
        @JvmField val c = z_2()
    }
}
