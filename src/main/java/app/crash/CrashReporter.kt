/*
 * Holds one crash reporter whose core keeps two task sources, one for the report action and one
 * for the unsent reports.
 */
package app.crash

import com.google.android.gms.tasks.TaskCompletionSource

/** The crash reporter; its controller holds the report-action and unsent-report tasks. */
class CrashReporter {
    class Controller {
        val reportActionProvided = TaskCompletionSource<Boolean>()
        val unsentReportsHandled = TaskCompletionSource<Void?>()
    }

    class Core {
        val controller = Controller()
    }

    val core = Core()

    companion object {
        // by lazy is synchronized by default, so concurrent first calls share one instance.
        private val reporter by lazy { CrashReporter() }

        /** The crash reporter's one instance, made on first use. */
        @JvmStatic
        fun getInstance() = reporter
    }
}
