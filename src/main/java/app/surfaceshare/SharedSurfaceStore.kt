package app.surfaceshare

/** The shared surfaces' cached entries, or null when none were made. */
class SharedSurfaceStore(val entries: Map<*, *>?)
