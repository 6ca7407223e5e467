/*
 * Calling start from any other state changes nothing; isStarted is false for Initial, Error and
 * Backoff.
 */
package app.remote

/** A stream waiting out its backoff; start() moves it from Initial to Starting. */
class StreamBackoff(var state: StreamState) {
    fun start() {
        if (state == StreamState.Initial) state = StreamState.Starting
    }

    fun isStarted() = state == StreamState.Starting || state == StreamState.Open || state == StreamState.Healthy
}
