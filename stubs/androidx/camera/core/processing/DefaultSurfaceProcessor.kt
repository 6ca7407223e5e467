// Stand-in for CameraX's DefaultSurfaceProcessor: a GL renderer that records, and its input count.
package androidx.camera.core.processing

import android.graphics.SurfaceTexture
import android.os.Handler
import android.view.Surface
import app.dispatch.SurfaceRequest
import app.dispatch.SurfaceResult
import androidx.core.util.Consumer
import java.util.concurrent.Executor

class DefaultSurfaceProcessor(val renderer: Renderer, val glExecutor: Executor, val glHandler: Handler) :
    SurfaceTexture.OnFrameAvailableListener {
    class Renderer(val initialized: Boolean, val glThread: Thread, val textureId: Int) : standin.Calls()

    var inputCount = 0

    /**
     * Only records a frame, whereas CameraX's processor updates the texture image and renders it
     * to each output surface.
     */
    override fun onFrameAvailable(surfaceTexture: SurfaceTexture) {
        renderer.calls += "frame"
    }
}

/** Releases the input texture and surface once the request is done with them. */
class SurfaceReleaseListener(
    val writer: DefaultSurfaceProcessor,
    request: SurfaceRequest,
    val texture: SurfaceTexture,
    val surface: Surface,
) : Consumer<SurfaceResult> {
    override fun accept(value: SurfaceResult) {
        texture.release()
        surface.release()
        writer.inputCount--
    }
}
