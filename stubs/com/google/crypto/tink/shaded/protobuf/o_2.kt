// Stand-in for protobuf's ExtensionRegistryLite, InvalidProtocolBufferException and ByteString (renamed).
package com.google.crypto.tink.shaded.protobuf

import com.google.protobuf.ByteString
import com.google.protobuf.ExtensionRegistryLite

typealias z_2 = com.google.protobuf.InvalidProtocolBufferException

object o_2 {
    @JvmStatic fun a(): ExtensionRegistryLite = ExtensionRegistryLite.getEmptyRegistry()
}

class ByteView(private val b: ByteString) {
    fun size() = b.size()
    fun n(): ByteArray = b.toByteArray()
}
