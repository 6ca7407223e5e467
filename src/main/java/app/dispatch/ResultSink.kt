/*
 * Holds a result until deliver passes it to the consumer.
 */
package app.dispatch

import java.util.function.Consumer

/** Hands a held result to its consumer. */
class ResultSink(private val result: Any?, private val consumer: Consumer<Any?>) {
    fun deliver() = consumer.accept(result)
}
