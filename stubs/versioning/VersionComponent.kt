// Stand-in for Firebase's LibraryVersionComponent and its version extractor.
package versioning

import android.content.Context

class VersionComponent {
    fun interface VersionExtractor {
        fun extract(context: Context): String
    }
}
