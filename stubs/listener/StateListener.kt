// Stand-in for a library's state listener interface (no member is called).
package listener

interface StateListener
