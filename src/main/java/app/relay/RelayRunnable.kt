package app.relay

import android.content.Context
import app.constraints.ConstraintsMonitor
import java.util.concurrent.LinkedBlockingQueue

/** Kind 6 cancels a constraints monitor; kind 10 stands for the profile write for a context: it records the context and thread in [profileWrites]. */
class RelayRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            6 -> (target as ConstraintsMonitor).cancel()
            10 -> profileWrites += (target as Context) to Thread.currentThread()
        }
    }

    companion object {
        @JvmField val profileWrites = LinkedBlockingQueue<Pair<Context, Thread>>()
    }
}
