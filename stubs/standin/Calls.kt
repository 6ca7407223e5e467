// Shared base of the plain stand-ins for outside SDKs (ads, camera, plugins): each records the calls it is handed.
package standin

open class Calls {
    @JvmField val calls = mutableListOf<String>()
}
