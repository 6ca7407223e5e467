// Stand-in for Tink's AesCmacParameters and AesCmacKey builders and variants (renamed): Tink builds both.
package M4

import com.google.crypto.tink.ProtoKeySerialization.OutputPrefixType
import com.google.crypto.tink.internal.s_2
import com.google.crypto.tink.mac.AesCmacKey
import com.google.crypto.tink.mac.AesCmacParameters
import com.google.crypto.tink.mac.AesCmacParameters.Variant
import shared.TaggedValue

class d_2(@JvmField val p: AesCmacParameters) {
    /** Builder: a key size, b tag size, c variant. */
    class a_2 {
        @JvmField var a: Int? = null
        @JvmField var b: Int? = null
        @JvmField var c: Variant? = null

        fun b(keySize: Int) { a = keySize }

        fun a() = d_2(AesCmacParameters.builder().setKeySizeBytes(a!!).setTagSizeBytes(b!!).setVariant(c).build())
    }

    object b_2 {
        @JvmField val e: Variant = Variant.NO_PREFIX
    }
}

object e_2 {
    @JvmStatic
    fun a(t: OutputPrefixType): Variant = s_2.variant(t, Variant.TINK, Variant.CRUNCHY, Variant.NO_PREFIX, Variant.LEGACY)
}

class a_2 {
    /** Key builder: a parameters, b key bytes, c id requirement. */
    class a_3 {
        @JvmField var a: d_2? = null
        @JvmField var b: TaggedValue? = null
        @JvmField var c: Int? = null

        fun a(): AesCmacKey = AesCmacKey.builder().setParameters(a!!.p).setAesKeyBytes(b!!.secret).setIdRequirement(c).build()
    }
}
