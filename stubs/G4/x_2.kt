// Stand-in for Tink's ChaCha20Poly1305 and XChaCha20Poly1305 variants and key factories (renamed).
package G4

import com.google.crypto.tink.ProtoKeySerialization.OutputPrefixType
import com.google.crypto.tink.aead.ChaCha20Poly1305Key
import com.google.crypto.tink.aead.ChaCha20Poly1305Parameters
import com.google.crypto.tink.aead.XChaCha20Poly1305Key
import com.google.crypto.tink.aead.XChaCha20Poly1305Parameters
import com.google.crypto.tink.internal.s_2
import shared.TaggedValue

class A_2 {
    class a_2(@JvmField val v: ChaCha20Poly1305Parameters.Variant)
}

class I_2 {
    class a_2(@JvmField val v: XChaCha20Poly1305Parameters.Variant)
}

object B_2 {
    @JvmStatic
    fun a(t: OutputPrefixType) = A_2.a_2(s_2.variant(t, ChaCha20Poly1305Parameters.Variant.TINK,
        ChaCha20Poly1305Parameters.Variant.CRUNCHY, ChaCha20Poly1305Parameters.Variant.NO_PREFIX))
}

object J_2 {
    @JvmStatic
    fun a(t: OutputPrefixType) = I_2.a_2(s_2.variant(t, XChaCha20Poly1305Parameters.Variant.TINK,
        XChaCha20Poly1305Parameters.Variant.CRUNCHY, XChaCha20Poly1305Parameters.Variant.NO_PREFIX))
}

object x_2 {
    @JvmStatic
    fun M0(v: A_2.a_2, key: TaggedValue, id: Int?): ChaCha20Poly1305Key = ChaCha20Poly1305Key.create(v.v, key.secret, id)
}

object G_2 {
    @JvmStatic
    fun M0(v: I_2.a_2, key: TaggedValue, id: Int?): XChaCha20Poly1305Key = XChaCha20Poly1305Key.create(v.v, key.secret, id)
}
