// Stand-in for WorkManager's constraint listener.
package listeners

fun interface ConstraintListener {
    fun onConstraintChanged(state: Any?)
}
