/*
 * Holds the success side of reply building that PigeonUtils.replyOf calls whenever a call does not
 * throw; a null value still yields a one-element list.
 */
package util

object ReplyValues {
    /** The reply list for a successful call: its one value. */
    @JvmStatic
    fun of(value: Any?): List<Any?> = listOf(value)
}
