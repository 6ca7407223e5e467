// Stand-in for Firebase's user-agent version extractor (renamed).
package E7

import android.content.Context

fun interface a_2 {
    fun g(context: Context?): String
}
