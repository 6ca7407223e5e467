// Stand-in for CameraX's DeferrableSurface (statics and debug-count print renamed): a use count, a closed flag and a termination future.
package androidx.camera.core.impl

import java.util.concurrent.CompletableFuture
import java.util.concurrent.atomic.AtomicInteger

open class DeferrableSurface {
    @JvmField val mLock = Any()
    @JvmField var mUseCount = 0
    @JvmField var mClosed = false
    @JvmField val mTerminationFuture = CompletableFuture<Void?>()
    val log = mutableListOf<String>()

    /** Closes the surface; with no user left its termination future completes. */
    fun close() = synchronized(mLock) {
        mClosed = true
        if (mUseCount == 0) mTerminationFuture.complete(null)
    }

    fun e(used: Int, total: Int, message: String) {
        log += "$message(used_surfaces=$used, total_surfaces=$total)"
    }

    companion object {
        @JvmField val n = AtomicInteger()
        @JvmField val m = AtomicInteger()
    }
}
