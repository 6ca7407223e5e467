/*
 * Keeps bindings by key and logs each refresh and reactivation with whether the calling thread
 * held the registry lock, so tests can check both the order and the locking.
 */
package app.bindings

/** A binding that can be reactivated. */
class Binding {
    var active = false
}

/** The registered bindings by key, guarded by [lock]; [log] keeps the order of events. */
class BindingRegistry {
    class Key

    val lock = Any()
    val bindings = LinkedHashMap<Key, Binding>()
    val log = mutableListOf<String>()

    fun reactivate(binding: Binding) {
        binding.active = true
        // holdsLock checks only the current thread's monitor on lock.
        log += "reactivate, locked ${Thread.holdsLock(lock)}"
    }
}

/** A session on the registry: refreshes, then reactivates [keys] (all when null). */
class BindingSession(val registry: BindingRegistry, val keys: Collection<BindingRegistry.Key>? = null) {
    fun refresh() {
        registry.log += "refresh, locked ${Thread.holdsLock(registry.lock)}"
    }
}
