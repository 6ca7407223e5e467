// Stand-in for androidx.lifecycle's Lifecycle.Event and ProcessLifecycleOwner (renamed): counts, flags and a registry of dispatched events.
package androidx.lifecycle

open class l_2 {
    enum class a_2 { ON_PAUSE, ON_STOP }
}

open class C_2 {
    @JvmField var b = 0
    @JvmField var c = 0
    @JvmField var d = false
    @JvmField var e = false
    @JvmField val g = Registry()

    class Registry {
        val events = mutableListOf<l_2.a_2>()

        fun d(event: l_2.a_2) { events += event }
    }
}
