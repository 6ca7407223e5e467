// Stand-in for CameraX's GL checks.
package glutil

object GlChecks {
    @JvmStatic
    fun checkInitialized(expected: Boolean, initialized: Boolean) =
        check(expected == initialized) { if (expected) "OpenGlRenderer is not initialized" else "OpenGlRenderer is already initialized" }

    @JvmStatic
    fun checkGlThread(glThread: Thread) = check(Thread.currentThread() == glThread) { "Not in GL thread" }
}
