// Stand-in for Firebase's ComponentFactory and ComponentContainer.
package components

typealias ComponentContainer = g5.u_2

fun interface ComponentFactory {
    fun create(container: ComponentContainer): Any?
}
