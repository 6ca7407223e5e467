// Stand-in for Firebase's Qualified dependency key.
package com.google.firebase.components

class Qualified(@JvmField val type: Class<*>)
