/*
 * Checks that serialized Tink key messages parse into the matching key objects and that malformed
 * input is refused. pb builds a protobuf key message for a kind, and parse wraps it in a
 * ProtoKeySerialization with a type URL, prefix type and id, then hands it to PigeonMessageHandler
 * for kind -1 or DispatchHandler for the others. Each parsed key is compared with one built
 * through Tink's own key builders, and the failure loops change one field at a time from the valid
 * defaults.
 */
package app.channel

import app.dispatch.DispatchHandler as D
import com.google.crypto.tink.InsecureSecretKeyAccess
import com.google.crypto.tink.ProtoKeySerialization
import com.google.crypto.tink.ProtoKeySerialization.OutputPrefixType.*
import com.google.crypto.tink.aead.*
import com.google.crypto.tink.mac.*
import com.google.crypto.tink.proto.AesCmacParams
import com.google.crypto.tink.proto.AesEaxParams
import com.google.crypto.tink.util.SecretBytes
import com.google.protobuf.ByteString
import org.junit.Assert.*
import org.junit.Test
import java.security.GeneralSecurityException

class KeyParsingTest {
    /**
     * A kind number picks the type URL suffix here, the message built in pb and the handler in
     * parse, so the three must stay in step.
     */
    private val urls = mapOf(-1 to "AesEaxKey", 5 to "ChaCha20Poly1305Key", 6 to "XChaCha20Poly1305Key", 0 to "AesCmacKey")
    /**
     * Bytes 0, 1, …, n-1, so a parsed key and an expected key hold equal bytes whenever their
     * lengths match.
     */
    private fun key(n: Int) = ByteString.copyFrom(ByteArray(n) { it.toByte() })
    private fun secret(n: Int) = SecretBytes.copyFrom(key(n).toByteArray(), InsecureSecretKeyAccess.get())

    /**
     * Key length defaults to 16 for the EAX kind and 32 for the rest; iv only reaches the EAX
     * message and tag only the CMAC one.
     */
    private fun pb(k: Int, n: Int = if (k < 0) 16 else 32, v: Int = 0, iv: Int = 12, tag: Int = 16) = when (k) {
        -1 -> com.google.crypto.tink.proto.AesEaxKey.newBuilder().setVersion(v).setKeyValue(key(n))
            .setParams(AesEaxParams.newBuilder().setIvSize(iv)).build()
        5 -> com.google.crypto.tink.proto.ChaCha20Poly1305Key.newBuilder().setVersion(v).setKeyValue(key(n)).build()
        6 -> com.google.crypto.tink.proto.XChaCha20Poly1305Key.newBuilder().setVersion(v).setKeyValue(key(n)).build()
        else -> com.google.crypto.tink.proto.AesCmacKey.newBuilder().setVersion(v).setKeyValue(key(n))
            .setParams(AesCmacParams.newBuilder().setTagSize(tag)).build()
    }.toByteString()

    /**
     * The default id 7 matches the TINK, CRUNCHY and LEGACY cases; the RAW case passes null.
     */
    private fun parse(k: Int, b: ByteString, url: String? = urls[k], p: ProtoKeySerialization.OutputPrefixType = TINK, id: Int? = 7) =
        ProtoKeySerialization.create("type.googleapis.com/google.crypto.tink.$url", b,
            ProtoKeySerialization.KeyMaterialType.SYMMETRIC, p, id)
            .let { if (k < 0) PigeonMessageHandler(0).parseKey(it, null) else D(k).parseKey(it, null) }

    @Test fun keyParsing() {
        val eax = AesEaxParameters.builder().setKeySizeBytes(16).setIvSizeBytes(12).setTagSizeBytes(16)
            .setVariant(AesEaxParameters.Variant.TINK).build()
        val cmac = AesCmacParameters.builder().setKeySizeBytes(32).setTagSizeBytes(10)
            .setVariant(AesCmacParameters.Variant.LEGACY).build()
        // Each pair is a parsed key and the key expected from it, which must agree on parameters,
        // prefix variant, key bytes and id.
        for ((got, want) in listOf(
            parse(-1, pb(-1)) to AesEaxKey.builder().setParameters(eax).setKeyBytes(secret(16)).setIdRequirement(7).build(),
            parse(5, pb(5), p = RAW, id = null) to ChaCha20Poly1305Key.create(secret(32)),
            parse(6, pb(6), p = CRUNCHY) to
                XChaCha20Poly1305Key.create(XChaCha20Poly1305Parameters.Variant.CRUNCHY, secret(32), 7),
            parse(0, pb(0, tag = 10), p = LEGACY) to
                AesCmacKey.builder().setParameters(cmac).setAesKeyBytes(secret(32)).setIdRequirement(7).build(),
        )) assertTrue(got.equalsKey(want))
        val gse = GeneralSecurityException::class.java
        for (k in urls.keys) {
            // A type URL for another kind is refused with IllegalArgumentException: kind 0 gets
            // the ChaCha20 URL and every other kind the CMAC URL.
            assertThrows(IllegalArgumentException::class.java) { parse(k, pb(k), urls[if (k == 0) 5 else 0]) }
            // Version 1, a 20-byte key, and bytes that do not parse as the key message each fail
            // with GeneralSecurityException.
            for (b in listOf(pb(k, v = 1), pb(k, n = 20), ByteString.copyFrom(byteArrayOf(-1))))
                assertThrows(gse) { parse(k, b) }
        }
        // An EAX iv of 8 and CMAC tags of 9 and 17 are refused, while the valid cases above use iv
        // 12 and tags 10 and 16.
        for ((k, b) in listOf(-1 to pb(-1, iv = 8), 0 to pb(0, tag = 9), 0 to pb(0, tag = 17)))
            assertThrows(gse) { parse(k, b) }
    }
}
