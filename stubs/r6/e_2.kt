// Stand-in for a library's listener interface (renamed; no member is called).
package r6

class e_2 {
    interface a_2
}
