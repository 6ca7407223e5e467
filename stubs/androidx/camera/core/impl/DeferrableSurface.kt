// Stand-in for CameraX's DeferrableSurface (renamed): a use count, a closed flag and a termination future.
package androidx.camera.core.impl

import java.util.concurrent.CompletableFuture
import java.util.concurrent.atomic.AtomicInteger

open class a0_2 {
    @JvmField val a = Any()
    @JvmField var b = 0
    @JvmField var c = false
    @JvmField val e = CompletableFuture<Void?>()
    val log = mutableListOf<String>()

    /** Closes the surface; with no user left its termination future completes. */
    fun b() = synchronized(a) {
        c = true
        if (b == 0) e.complete(null)
    }

    fun e(used: Int, total: Int, message: String) {
        log += "$message(used_surfaces=$used, total_surfaces=$total)"
    }

    companion object {
        @JvmField val n = AtomicInteger()
        @JvmField val m = AtomicInteger()
    }
}
