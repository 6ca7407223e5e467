/*
 * releaseIfReady does nothing until isReleased is set, so an early call can simply be repeated
 * later.
 */
package app.surface

/** A GL surface renderer; releaseIfReady() frees its resources once it is marked released. */
class SurfaceRenderer {
    var isReleased = false
    var resourcesFreed = false

    fun releaseIfReady() {
        if (isReleased) resourcesFreed = true
    }
}

/** The cached surface entries, or null when none were made. */
class SurfaceStore(val entries: Map<*, *>?)
