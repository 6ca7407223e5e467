package app.remote

/** The states of a remote stream. */
enum class StreamState { Initial, Starting, Open, Healthy, Error, Backoff }
