// Stand-in for the Firebase Auth Flutter plugin (renamed): registries, messages, parser, error mapping, replies.
package io.flutter.plugins.firebase.auth

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import shared.ChannelError

/** Resolvers ([c]) and assertions ([d]) by id; auths by app name ([e]). */
class l_2 {
    companion object {
        @JvmField val c = HashMap<String?, Any?>()
        @JvmField val d = HashMap<String?, Any?>()
        @JvmField val e = HashMap<String?, FirebaseAuth>()

        /**
         * Only auths put in e are found; the plugin would get FirebaseAuth for the named
         * FirebaseApp instead.
         */
        @JvmStatic fun c(app: o_2.b_2): FirebaseAuth = e[app.a] ?: throw com.google.firebase.FirebaseException("No auth for app " + app.a)
    }
}

/** Instances by id. */
object m_2 {
    @JvmField val a = HashMap<String?, Any?>()
}

class o_2 {
    /** Phone multi-factor info: verification id and code. */
    class x_2(@JvmField val a: String?, @JvmField val b: String?)

    /** An app, by name. */
    class b_2(@JvmField val a: String)

    companion object {
        @JvmStatic fun a(error: Throwable) = ArrayList(pigeon.PigeonUtils.wrapError(error))
    }
}

object h_2 {
    /**
     * Every exception becomes code unknown; the plugin takes the code of a FirebaseAuthException.
     */
    @JvmStatic fun c(error: Exception?) = ChannelError("unknown", error?.message, null)
}

object m0_2 {
    /** A user as its pigeon details: the uid. */
    @JvmStatic fun d(user: Any?): List<Any?>? = if (user == null) null else listOf(user.toString())
}

class c0_2(private val wrapped: ArrayList<Any?>, private val reply: Ca.a_2) {
    fun a(error: Throwable) = reply.e(o_2.a(error))

    fun b(result: Any?) {
        wrapped.add(0, result)
        reply.e(wrapped)
    }
}

/** Replies a finished sign-in's user or its error to [parent]. */
class c_2(private val parent: c0_2, private val kind: Int) : OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) =
        if (task.isSuccessful) parent.b(m0_2.d(task.result)) else parent.a(h_2.c(task.exception))
}
