// Stand-in for a layout library's patch downloader provider (renamed).
package D8

fun interface n_2 {
    fun c(): O7.e_2
}
