// Stand-in for the Firestore plugin's query parser (renamed).
package La

import io.flutter.plugins.firebase.firestore.g_2

object b_2 {
    /** The query, or null when it cannot be built. */
    @JvmStatic fun f(firestore: Any?, path: String?, isCollectionGroup: Boolean?, parameters: g_2.q_2?): Any? =
        if (firestore == null || path.isNullOrEmpty()) null
        else listOf(firestore, path, isCollectionGroup == true, parameters?.a)

    @JvmStatic fun d(behavior: String?) = behavior?.uppercase() ?: "NONE"

    @JvmStatic fun c(source: g_2.j) = arrayOf("DEFAULT", "SERVER", "CACHE")[source.ordinal]
}
