// Stand-in for Camera2's capture session and its release task (renamed): records the release.
package v

import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicInteger

class r_2(@JvmField val d: Executor) : standin.Calls() {
    @JvmField val o_4 = AtomicInteger()
}

class o_2(private val session: r_2, private val completer: androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>, private val kind: Int) : Runnable {
    override fun run() {
        session.calls += "release"
        completer.set(null)
    }
}
