// Stand-in for the crash reporter's instance, its core and the core's workers.
package reporting

class AppInstance {
    class Worker {
        /**
         * Runs inline; the real worker queues tasks on a background executor.
         */
        fun submit(task: Runnable) = task.run()
    }

    class Workers {
        val common = Worker()
    }

    class Core {
        val workers = Workers()
        val customKeys = mutableMapOf<String, String>()
    }

    val core = Core()

    companion object {
        private val shared by lazy { AppInstance() }

        @JvmStatic
        fun getInstance() = shared
    }
}
