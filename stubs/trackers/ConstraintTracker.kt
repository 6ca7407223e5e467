// Stand-in for WorkManager's constraint tracker: holds the current state.
package trackers

class ConstraintTracker(var currentState: Any?)
