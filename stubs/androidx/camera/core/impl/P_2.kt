// Stand-in for CameraX's CameraRepository (renamed): its lock and the deinit completer it keeps.
package androidx.camera.core.impl

class P_2 {
    @JvmField val a = Any()
    @JvmField var e: androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>? = null
}
