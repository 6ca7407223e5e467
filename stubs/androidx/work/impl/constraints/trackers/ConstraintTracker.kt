// Stand-in for WorkManager's constraint tracker: holds the current state.
package androidx.work.impl.constraints.trackers

class ConstraintTracker(var currentState: Any?)
