/*
 * A process-wide map of loaded resources, kept for the app's lifetime.
 */
package app.resources

import app.model.Resource

/** The resources loaded so far, by name. */
object ResourceCache {
    @JvmField val entries = HashMap<String, Resource>()
}
