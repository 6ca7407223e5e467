// Stand-in for WorkManager's scheduler and its work launcher (renamed): the launcher records stopped work.
package scheduling

import work.StartToken

class WorkScheduler {
    class Launcher {
        val stopped = mutableMapOf<StartToken, Int>()

        fun stopWork(token: StartToken, reason: Int) {
            stopped[token] = reason
        }
    }

    val launcher = Launcher()
}
