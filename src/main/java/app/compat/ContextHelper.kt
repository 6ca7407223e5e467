/*
 * Looks up a system service by class from a context, or gives null.
 */
package app.compat

import android.content.Context

object ContextHelper {
    @JvmStatic
    fun <T> getSystemService(context: Context, serviceClass: Class<T>): T? = context.getSystemService(serviceClass)
}
