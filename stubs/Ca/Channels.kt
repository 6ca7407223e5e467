// Stand-in for Flutter's BasicMessageChannel interfaces (renamed): a reply, a reply handler, a message handler.
package Ca

fun interface a_2 {
    fun e(reply: Any?)
}

class b_2 {
    fun interface c_2 {
        fun e(reply: Any?)
    }

    fun interface d_2 {
        fun d(message: Any?, reply: a_2)
    }
}
