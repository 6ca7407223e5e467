// Stand-in for CameraX's CameraRepository: its lock and the deinit completer it keeps.
package androidx.camera.core.impl

class CameraRepository {
    @JvmField val mCamerasLock = Any()
    @JvmField var mDeinitCompleter: androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>? = null
}
