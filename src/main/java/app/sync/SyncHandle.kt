/*
 * release only sets a flag, so repeated calls are harmless.
 */
package app.sync

/** A handle on a sync session, held until released. */
class SyncHandle {
    var released = false

    fun release() {
        released = true
    }
}
