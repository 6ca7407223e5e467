// Stand-ins for CameraX's observer registries and camera state holder (renamed): they keep or record what they get.
package androidx.camera.core.impl

import cameraevents.EventSource

open class H0_2 {
    @JvmField val e = mutableSetOf<Any>()

    open class a_2(@JvmField val b: H0_2) {
        @JvmField val e = mutableSetOf<Any>()
    }

    class b_2(b: H0_2) : a_2(b)
}

class q0_2 : standin.Calls() {
    class a_2

    inner class b_2 {
        fun i(state: a_2) {
            calls += "i"
        }
    }

    @JvmField val a = b_2()
}

class w0_2 {
    class a_2 {
        val events = mutableListOf<EventSource.Event>()

        fun a(event: EventSource.Event) {
            events += event
        }
    }
}
