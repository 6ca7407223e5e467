/*
 * Simulates local persistence and its index store, writing every step to one shared log. A
 * transaction logs begin, runs its work, then logs end. The inner Indexes and IndexWorker write to
 * the same log through the outer store's persistence.
 */
package app.local

import java.util.function.Supplier

/** Local persistence: runs work in named transactions, and shuts down. [log] keeps the order of events. */
class Persistence(val log: MutableList<String> = mutableListOf()) {
    var started = true

    fun runTransaction(name: String, work: Runnable) {
        log += "begin $name"
        // If work throws, end is never logged, so an unmatched begin marks a failed transaction.
        work.run()
        log += "end $name"
    }

    fun runTransactionForResult(name: String, work: Supplier<*>): Any? {
        log += "begin $name"
        return work.get().also { log += "end $name" }
    }

    fun shutdown() {
        started = false
        log += "persistence shutdown"
    }
}

/** The local index store: its field indexes and the worker that builds them. */
class IndexStore(val persistence: Persistence = Persistence()) {
    inner class Indexes {
        val names = mutableListOf<String>()

        fun deleteAllIndexes() {
            names.clear()
            persistence.log += "indexes deleted"
        }
    }

    inner class IndexWorker {
        var started = false

        fun start() {
            started = true
            persistence.log += "index worker started"
        }
    }

    val indexes = Indexes()
    val indexWorker = IndexWorker()
}
