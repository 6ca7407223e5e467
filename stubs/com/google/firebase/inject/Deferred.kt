// Stand-in for Firebase's Deferred handler and Provider.
package com.google.firebase.inject

interface Deferred<T> {
    fun interface DeferredHandler<T> {
        fun handle(provider: Provider<T>)
    }
}

fun interface Provider<T> {
    fun get(): T
}
