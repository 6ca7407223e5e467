/*
 * A success is ignored; only a failure's exception reaches Logger.e.
 */
package common

import logging.Logger

/** Takes the outcome of a message sent to Dart; a failure is logged. */
class PauseCallback(val kind: Int) : (Result<Unit>) -> Unit {
    override fun invoke(result: Result<Unit>) {
        result.exceptionOrNull()?.let { Logger.e(it) }
    }
}
