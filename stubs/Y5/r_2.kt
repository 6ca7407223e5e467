// Stand-in for a holder of a lazily made value in an outside library (renamed).
package Y5

class r_2(@JvmField val b: Any?)
