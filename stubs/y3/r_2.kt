// Stand-in for Datatransport's TransportContext and its builder (renamed).
package y3

class r_2(val backendName: String, val extras: ByteArray?, val priority: I3.Priority) {
    companion object {
        @JvmStatic fun a() = j.a_2()
    }
}

class j {
    /** Builder: b(name) backend name, b extras, c priority. */
    class a_2 {
        private var name: String? = null
        @JvmField var b: ByteArray? = null
        @JvmField var c: I3.Priority? = null

        fun b(name: String?) = apply { this.name = name ?: throw NullPointerException("Null backendName") }

        /**
         * Reports only the first missing property; AutoValue lists every missing one.
         */
        fun a() = r_2(checkNotNull(name) { "Missing required properties: backendName" },
            b, checkNotNull(c) { "Missing required properties: priority" })
    }
}
