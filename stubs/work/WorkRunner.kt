// Stand-in for WorkManager's worker wrapper and start token (renamed).
package work

import futures.SettableFuture

class StartToken(val workSpecId: String)

class WorkRunner {
    val resultFuture = SettableFuture<Any?>()
}
