// Stand-in for androidx.lifecycle's Lifecycle.Event, LifecycleRegistry and ProcessLifecycleOwner: counts, flags and a registry of dispatched events.
package androidx.lifecycle

open class Lifecycle {
    enum class Event { ON_PAUSE, ON_STOP }
}

class LifecycleRegistry {
    val events = mutableListOf<Lifecycle.Event>()

    /**
     * Only records the event, whereas androidx also moves the state and notifies observers.
     */
    fun handleLifecycleEvent(event: Lifecycle.Event) { events += event }
}

open class ProcessLifecycleOwner {
    @JvmField var startedCounter = 0
    @JvmField var resumedCounter = 0
    @JvmField var pauseSent = false
    @JvmField var stopSent = false
    @JvmField val registry = LifecycleRegistry()
}
