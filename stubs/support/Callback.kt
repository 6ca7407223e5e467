// Stand-in for a library's callback interface (no member is called).
package support

interface Callback
