/*
 * Models a camera surface request and a callback that forwards its resolution to a surface
 * processor's renderer. addInfoListener sends the resolution through the executor, while
 * provideSurface only stores the surface and its release listener. Both add to events, so callers
 * can check the order of calls.
 */
package app.dispatch

import android.util.Size
import android.view.Surface
import androidx.core.util.Consumer
import androidx.camera.core.processing.DefaultSurfaceProcessor
import java.util.concurrent.Executor

/** What became of a provided surface: a result code and the surface. */
class SurfaceResult(val code: Int, val surface: Surface)

/** A request for a surface of [resolution]; it keeps the surface it is given and the order of calls. */
class SurfaceRequest(val resolution: Size, val isPrimary: Boolean = true) {
    val events = mutableListOf<String>()
    var surface: Surface? = null
    private var releaseListener: Consumer<SurfaceResult>? = null

    /** The listener hears the request's resolution at once, on [executor]. */
    fun addInfoListener(executor: Executor, listener: Consumer<Size>) {
        events += "info"
        // With a direct executor, the listener runs before addInfoListener returns.
        executor.execute { listener.accept(resolution) }
    }

    fun provideSurface(surface: Surface, executor: Executor, listener: Consumer<SurfaceResult>) {
        events += "provide"
        this.surface = surface
        releaseListener = listener
    }
}

/** Hands a request's info to the writer's renderer. */
class SurfaceRequestCallback(val id: Int, val receiver: Any?, request: SurfaceRequest) : Consumer<Size> {
    /**
     * receiver must be a DefaultSurfaceProcessor; for example, id 1 with a 640x480 size adds
     * "info1 640x480" to its renderer's calls.
     */
    override fun accept(value: Size) {
        (receiver as DefaultSurfaceProcessor).renderer.calls += "info$id $value"
    }
}
