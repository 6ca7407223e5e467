// Stand-in for the key variants Tink's proto serializations take from an output prefix type (private in Tink).
package keys

import com.google.crypto.tink.ProtoKeySerialization.OutputPrefixType
import com.google.crypto.tink.aead.AesEaxParameters
import com.google.crypto.tink.aead.ChaCha20Poly1305Parameters
import com.google.crypto.tink.aead.XChaCha20Poly1305Parameters
import com.google.crypto.tink.mac.AesCmacParameters
import java.security.GeneralSecurityException

object KeyVariants {
    /** Tink's key variant for an output prefix type. */
    @JvmStatic
    fun <T> variant(t: OutputPrefixType, tink: T, crunchy: T, raw: T, legacy: T = crunchy): T = when (t) {
        OutputPrefixType.TINK -> tink
        OutputPrefixType.CRUNCHY -> crunchy
        OutputPrefixType.LEGACY -> legacy
        // Other types throw with the type's name in the message; Tink's parsers put its enum
        // number there.
        OutputPrefixType.RAW -> raw
        else -> throw GeneralSecurityException("Unable to parse OutputPrefixType: $t")
    }

    @JvmStatic
    fun aesEax(t: OutputPrefixType): AesEaxParameters.Variant = variant(t,
        AesEaxParameters.Variant.TINK, AesEaxParameters.Variant.CRUNCHY, AesEaxParameters.Variant.NO_PREFIX)

    @JvmStatic
    fun chaCha20Poly1305(t: OutputPrefixType): ChaCha20Poly1305Parameters.Variant = variant(t, ChaCha20Poly1305Parameters.Variant.TINK,
        ChaCha20Poly1305Parameters.Variant.CRUNCHY, ChaCha20Poly1305Parameters.Variant.NO_PREFIX)

    @JvmStatic
    fun xChaCha20Poly1305(t: OutputPrefixType): XChaCha20Poly1305Parameters.Variant = variant(t, XChaCha20Poly1305Parameters.Variant.TINK,
        XChaCha20Poly1305Parameters.Variant.CRUNCHY, XChaCha20Poly1305Parameters.Variant.NO_PREFIX)

    @JvmStatic
    fun aesCmac(t: OutputPrefixType): AesCmacParameters.Variant =
        variant(t, AesCmacParameters.Variant.TINK, AesCmacParameters.Variant.CRUNCHY, AesCmacParameters.Variant.NO_PREFIX, AesCmacParameters.Variant.LEGACY)
}
