// Stand-in for FirebaseException (renamed).
package n6

open class a_2(message: String?) : Exception(message)
