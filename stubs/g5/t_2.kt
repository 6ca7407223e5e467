// Stand-in for Firebase's Qualified dependency key (renamed).
package g5

class t_2(@JvmField val a: Class<*>)
