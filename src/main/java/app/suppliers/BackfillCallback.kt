/*
 * Fits Persistence.runTransactionForResult, which then returns the count from one backfill pass.
 */
package app.suppliers

import app.local.DocumentBackfiller
import java.util.function.Supplier

/** Kind 4 runs one backfill pass and gives the count of documents written. */
class BackfillCallback(val target: Any, val kind: Int) : Supplier<Any?> {
    override fun get(): Any? = (target as DocumentBackfiller).backfill()
}
