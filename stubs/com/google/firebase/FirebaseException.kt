// Stand-in for FirebaseException.
package com.google.firebase

/**
 * Any message passes here, whereas Firebase's constructor rejects an empty one.
 */
open class FirebaseException(message: String?) : Exception(message)
