// Stand-in for Firebase Remote Config's component registrar: makes its component from the container.
package com.google.firebase.remoteconfig

class RemoteConfigRegistrar {
    /** The component, holding the dependency the container gave for [RemoteConfigRegistrar.a]'s key. */
    class Component(@JvmField val a: Any?)

    companion object {
        @JvmStatic fun a(executor: com.google.firebase.components.Qualified, container: g5.u_2): Any? = Component(container.get(executor.type))
    }
}
