// Stand-in for Firebase Auth's multi-factor sign-in: credentials, assertions, a resolver, an auth.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

open class MultiFactorAssertion

/** A phone credential: verification id and code. */
class PhoneAuthCredential(@JvmField val a: String?, @JvmField val b: String?) {
    companion object {
        @JvmStatic fun r1(verificationId: String?, code: String?) = PhoneAuthCredential(verificationId, code)
    }
}

class PhoneMultiFactorAssertion(@JvmField val a: PhoneAuthCredential) : MultiFactorAssertion()

/** Resolves a pending sign-in: a phone assertion with code [b] signs user [a] in. */
class MultiFactorResolver(@JvmField val a: String, @JvmField val b: String) {
    /**
     * Compares codes locally and returns user [a], whereas Firebase Auth verifies the assertion
     * with its backend and returns an AuthResult.
     */
    fun resolveSignIn(assertion: MultiFactorAssertion?): Task<Any?> =
        if (assertion is PhoneMultiFactorAssertion && assertion.a.b == b) Tasks.forResult(a)
        else Tasks.forException(IllegalArgumentException("Invalid assertion"))
}

/** An auth and its current user [a]. */
class FirebaseAuth(@JvmField var a: Any?) {
    val currentUser: Any?
        get() = a
}
