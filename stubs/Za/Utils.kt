// Stand-in for the plugins' shared helpers (renamed): error wrapping and a direct executor.
package Za

import java.util.concurrent.Executor

object c_2 {
    @JvmStatic fun l(error: Throwable): List<Any?> = pigeon.PigeonUtils.wrapError(error)

    @JvmStatic fun v(): Executor = Executor { it.run() }
}
