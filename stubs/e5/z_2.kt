// Stand-in for Firebase Auth's multi-factor sign-in (renamed): credentials, assertions, a resolver, an auth.
package e5

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

open class x_2

/** A phone credential: verification id and code. */
class D_2(@JvmField val a: String?, @JvmField val b: String?) {
    companion object {
        @JvmStatic fun r1(verificationId: String?, code: String?) = D_2(verificationId, code)
    }
}

class H_2(@JvmField val a: D_2) : x_2()

/** Resolves a pending sign-in: a phone assertion with code [b] signs user [a] in. */
class z_2(@JvmField val a: String, @JvmField val b: String) {
    fun p1(assertion: x_2?): Task<Any?> =
        if (assertion is H_2 && assertion.a.b == b) Tasks.forResult(a)
        else Tasks.forException(IllegalArgumentException("Invalid assertion"))
}

/** An auth and its current user [a]. */
class w_2(@JvmField var a: Any?) {
    fun b() = a
}

class N_2 {
    @JvmField var a: String? = null

    fun i(value: String?) {
        a = value
    }
}
