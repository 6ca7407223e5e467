package shared

/** An error that a pigeon channel passes on as code, message and details. */
class ChannelError(val code: String, override val message: String?, val details: Any?) : Throwable(message)
