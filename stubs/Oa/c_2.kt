// Stand-in for the url launcher Flutter plugin (renamed): the launcher with its context, errors.
package Oa

import android.content.Context
import android.os.Bundle
import shared.ChannelError

class c_2(@JvmField val c: Context?) {
    companion object {
        @JvmStatic fun c(headers: Map<String, String>?) = Bundle().apply { headers?.forEach { (k, v) -> putString(k, v) } }
    }
}

object a_2 {
    @JvmStatic fun b_2() = ChannelError("NO_CONTEXT", "Launching a URL requires a context.", null)

    @JvmStatic fun a(error: Throwable) = ArrayList(pigeon.PigeonUtils.wrapError(error))
}
