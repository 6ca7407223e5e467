// Stand-in for the Cloud Firestore Flutter plugin (renamed): its messages and the plugin's stream handler registry.
package io.flutter.plugins.firebase.firestore

import shared.ChannelError

class g_2 {
    class h_2(@JvmField val a: String)

    /** Query parameters. */
    class q_2(@JvmField val a: Map<String, Any?>?)

    /** Snapshot options: [b] is the server timestamp behavior. */
    class p_2(@JvmField val b: String?)

    /** Source. */
    enum class j { a, b, c }

    companion object {
        @JvmStatic fun a(error: Throwable) = ArrayList(pigeon.PigeonUtils.wrapError(error))

        @JvmStatic fun i_2(code: String, message: String?, details: Any?) = ChannelError(code, message, details)
    }
}

/** Stream handlers ([c]) by the channel name each is registered under. */
class e_2 {
    @JvmField val c = LinkedHashMap<String, Any>()

    fun d(prefix: String, handler: Any): String {
        // Names count up by map size; the plugin uses a random UUID and also sets up an event
        // channel.
        val name = prefix + "/" + c.size
        c[name] = handler
        return name
    }

    companion object {
        /** The app's firestore, named after it. */
        @JvmStatic fun a(app: g_2.h_2?): Any? = app?.a
    }
}
