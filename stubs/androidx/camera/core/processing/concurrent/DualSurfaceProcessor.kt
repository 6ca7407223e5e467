// Stand-in for CameraX's DualSurfaceProcessor: a GL renderer with two textures, and its surfaces.
package androidx.camera.core.processing.concurrent

import android.graphics.SurfaceTexture
import android.os.Handler
import android.view.Surface
import app.dispatch.SurfaceResult
import androidx.core.util.Consumer
import java.util.concurrent.Executor

class DualSurfaceProcessor(val dualRenderer: Renderer, val executor: Executor, val handler: Handler) :
    SurfaceTexture.OnFrameAvailableListener {
    class Renderer(val isInitialized: Boolean, val renderThread: Thread, val primaryTextureId: Int, val secondaryTextureId: Int) :
        standin.Calls()

    var surfaceCount = 0
    var primarySurfaceTexture: SurfaceTexture? = null
    var secondarySurfaceTexture: SurfaceTexture? = null

    /**
     * Only records a frame, whereas CameraX's processor updates both texture images and renders
     * them to each output surface.
     */
    override fun onFrameAvailable(surfaceTexture: SurfaceTexture) {
        dualRenderer.calls += "frame"
    }
}

/** Releases a texture and its surface once the request is done with them. */
class SurfaceCloseCallback(val processor: DualSurfaceProcessor, val texture: SurfaceTexture, val surface: Surface) :
    Consumer<SurfaceResult> {
    override fun accept(value: SurfaceResult) {
        texture.release()
        surface.release()
        processor.surfaceCount--
    }
}
