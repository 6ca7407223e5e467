// Stand-in for AppMetrica's backported function interface.
package io.appmetrica.analytics.coreapi.internal.backport

fun interface FunctionWithThrowable<T, R> {
    @Throws(Throwable::class)
    fun apply(input: T): R
}
