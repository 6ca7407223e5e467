// Stand-in for Tink's AesEaxKey proto (renamed): parsed by the proto itself.
package proto

import com.google.crypto.tink.proto.AesEaxKey
import com.google.crypto.tink.shaded.protobuf.ByteView
import com.google.protobuf.ByteString
import com.google.protobuf.ExtensionRegistryLite

class EaxKeyMessage(p: AesEaxKey) {
    val version = p.version
    val keyValue = ByteView(p.keyValue)
    val params = p.params

    companion object {
        @JvmStatic fun parse(b: ByteString, r: ExtensionRegistryLite) = EaxKeyMessage(AesEaxKey.parseFrom(b, r))
    }
}
