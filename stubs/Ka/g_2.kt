// Stand-in for the Firestore plugin's query snapshot stream handler (renamed).
package Ka

class g_2 {
    @JvmField var c: Any? = null
    @JvmField var d: com.google.firebase.firestore.MetadataChanges? = null
    @JvmField var e: Any? = null
    @JvmField var f: Any? = null
}
