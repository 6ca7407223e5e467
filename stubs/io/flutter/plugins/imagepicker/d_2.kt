// Stand-in for the image picker Flutter plugin (renamed): messages, plugin, delegate, resizer and result.
package io.flutter.plugins.imagepicker

import android.app.Activity
import java.io.File
import shared.ChannelError

object i_2 {
    /** A request: its image options. */
    class h_2(@JvmField val a: g_2?)

    /** General options: allow multiple, use photo picker, item limit. */
    class e_2(@JvmField val a: Boolean, @JvmField val b: Boolean, @JvmField val c: Long?)

    /** Image options: max width, max height, quality. */
    class g_2(@JvmField val a: Double?, @JvmField val b: Double?, @JvmField val c: Long)

    @JvmStatic fun d_2(code: String, message: String?) = ChannelError(code, message, null)
}

object g_2 {
    @JvmStatic fun a(option: i_2.e_2): Int = option.c?.toInt() ?: Int.MAX_VALUE
}

class f_2(@JvmField val c: State?) {
    class State(@JvmField val b: Activity?, @JvmField val c: d_2?)
}

class l_2(private val wrapped: ArrayList<Any?>, private val reply: Ca.a_2) {
    fun a(result: Any?) {
        wrapped.add(0, result)
        reply.e(wrapped)
    }

    fun b(error: Throwable) = reply.e(pigeon.PigeonUtils.wrapError(error))
}

/** Writes a scaled copy next to the image, or keeps the image when nothing is asked. */
open class ImageResizer {
    open fun a(path: String, maxWidth: Double?, maxHeight: Double?, quality: Int): String? {
        if (maxWidth == null && maxHeight == null && quality >= 100) return path
        val source = File(path)
        // Copies the bytes unscaled under the scaled_ name; the plugin decodes, scales and
        // recompresses the bitmap.
        return source.copyTo(File(source.parentFile, "scaled_" + source.name), true).path
    }
}

/** The picker's delegate: one pending call at a time, guarded by [m]. */
class d_2(@JvmField val c: Activity, @JvmField val d: ImageResizer) {
    class Pending(@JvmField val a: i_2.g_2?, @JvmField val b: l_2)

    @JvmField val m = Any()
    @JvmField var l: Pending? = null

    /** Takes the call as pending; false when one already is. */
    fun l(options: i_2.g_2?, videoOptions: Any?, result: l_2): Boolean = synchronized(m) {
        if (l != null) return false
        l = Pending(options, result)
        true
    }

    /** Delivers the path to the pending call and clears it. */
    fun e(path: String?) {
        // With no pending call the path is dropped; the plugin instead saves it to its cache for
        // retrieveLostResults.
        synchronized(m) { l.also { l = null } }?.b?.a(path)
    }

    fun interface e_2 {
        fun b(imagePath: String)
    }

    companion object {
        @JvmStatic fun b(result: l_2) = result.b(i_2.d_2("already_active", "Image picker is already active"))
    }
}
