// Stand-in for Tink's AES-EAX parameters, key builder and variants (renamed): Tink builds both.
package aead

import com.google.crypto.tink.ProtoKeySerialization.OutputPrefixType
import com.google.crypto.tink.aead.AesEaxKey
import com.google.crypto.tink.aead.AesEaxParameters
import com.google.crypto.tink.internal.s_2
import shared.TaggedValue

class EaxKeySpec(keySize: Int, ivSize: Int, tagSize: Int, variant: AesEaxParameters.Variant) {
    val p: AesEaxParameters = AesEaxParameters.builder().setKeySizeBytes(keySize).setIvSizeBytes(ivSize)
        .setTagSizeBytes(tagSize).setVariant(variant).build()
}

object EaxVariants {
    @JvmStatic
    fun fromPrefix(t: OutputPrefixType): AesEaxParameters.Variant = s_2.variant(t,
        AesEaxParameters.Variant.TINK, AesEaxParameters.Variant.CRUNCHY, AesEaxParameters.Variant.NO_PREFIX)
}

class EaxSecretKey {
    class Builder {
        var keyBytes: TaggedValue? = null
        var idRequirement: Int? = null
        var parameters: EaxKeySpec? = null

        fun build(): AesEaxKey = AesEaxKey.builder().setParameters(parameters!!.p)
            .setKeyBytes(keyBytes!!.secret).setIdRequirement(idRequirement).build()
    }
}
