/*
 * shutdown clears active, and nothing here sets it back.
 */
package app.streams

/** A stream subscription; once shut down it delivers no more events. */
class Subscription {
    var active = true

    fun shutdown() {
        active = false
    }
}
