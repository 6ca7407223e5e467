/*
 * Holds the log tag shared by the constraint-tracking worker's messages.
 */
package app.delegation

object WorkLogTag {
    const val TAG = "ConstraintTrkngWrkr"
}
