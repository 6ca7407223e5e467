/*
 * DEFAULT is made when the class loads and is shared by all its users.
 */
package app.dispatch

/** The state the dispatch handlers share; [DEFAULT] is its one default instance. */
class SharedState {
    companion object {
        @JvmField val DEFAULT = SharedState()
    }
}
