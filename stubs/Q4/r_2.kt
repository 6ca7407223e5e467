// Stand-in for Tink's ChaCha20Poly1305Key, XChaCha20Poly1305Key and AesCmacKey protos (renamed).
package Q4

import com.google.crypto.tink.proto.AesCmacKey
import com.google.crypto.tink.proto.AesCmacParams
import com.google.crypto.tink.proto.ChaCha20Poly1305Key
import com.google.crypto.tink.proto.XChaCha20Poly1305Key
import com.google.crypto.tink.shaded.protobuf.ByteView
import com.google.protobuf.ByteString
import com.google.protobuf.ExtensionRegistryLite

class r_2(private val p: ChaCha20Poly1305Key) {
    fun y() = p.version
    fun x() = ByteView(p.keyValue)

    companion object {
        @JvmStatic fun A(b: ByteString, r: ExtensionRegistryLite) = r_2(ChaCha20Poly1305Key.parseFrom(b, r))
    }
}

class K_2(private val p: XChaCha20Poly1305Key) {
    fun y() = p.version
    fun x() = ByteView(p.keyValue)

    companion object {
        @JvmStatic fun A(b: ByteString, r: ExtensionRegistryLite) = K_2(XChaCha20Poly1305Key.parseFrom(b, r))
    }
}

class a_2(private val p: AesCmacKey) {
    class Params(private val p: AesCmacParams) {
        fun x() = p.tagSize
    }

    fun A() = p.version
    fun y() = ByteView(p.keyValue)
    fun z() = Params(p.params)

    companion object {
        @JvmStatic fun C(b: ByteString, r: ExtensionRegistryLite) = a_2(AesCmacKey.parseFrom(b, r))
    }
}
