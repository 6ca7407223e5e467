// Stand-in for Datatransport's Priority and PriorityMapping (renamed).
package I3

enum class Priority { DEFAULT, VERY_LOW, HIGHEST }

object a_2 {
    @JvmStatic
    fun b(value: Int): Priority =
        Priority.entries.getOrNull(value) ?: throw IllegalArgumentException("Unknown Priority for value $value")
}
