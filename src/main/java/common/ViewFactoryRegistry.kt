/*
 * Resolves the name to a string id in this package; an unknown name gives id 0, so getString
 * throws.
 */
package common

import android.content.Context

/** Kind 7 looks string resources up by name for Dart. */
class ViewFactoryRegistry(val context: Context, val kind: Int) {
    fun getString(name: String): String =
        context.getString(context.resources.getIdentifier(name, "string", context.packageName))
}
