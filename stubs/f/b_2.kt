// Stand-in for androidx.activity's ActivityResultCallback and PickVisualMediaRequest (renamed).
package f

fun interface b_2 {
    fun onActivityResult(result: Any?)
}

class k_2 {
    @JvmField var a: g.c_2.b_2? = null
}
