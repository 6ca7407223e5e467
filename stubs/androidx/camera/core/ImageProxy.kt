// Stand-in for a CameraX image (renamed): e() closes it.
package androidx.camera.core

open class g_2 {
    var closed = false

    fun e() {
        closed = true
    }
}
