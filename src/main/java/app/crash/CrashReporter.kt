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
        @Volatile var current: CrashReporter? = null

        @JvmStatic
        fun getInstance() = current ?: throw IllegalStateException("CrashReporter is not initialized")
    }
}
