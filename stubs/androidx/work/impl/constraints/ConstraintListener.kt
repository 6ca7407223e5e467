// Stand-in for WorkManager's constraint listener.
package androidx.work.impl.constraints

fun interface ConstraintListener {
    fun onConstraintChanged(state: Any?)
}
