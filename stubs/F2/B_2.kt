// Stand-in for the plugins' reply wrapper (renamed): a one-element reply list.
package F2

object B_2 {
    @JvmStatic fun M(value: Any?): List<Any?> = util.ReplyValues.of(value)
}
