/*
 * Runs one of several bodies for each callback interface method, picked by the `kind` value fixed
 * at construction. parseKey turns a serialized Tink proto key into a ChaCha20-Poly1305,
 * XChaCha20-Poly1305 or AES-CMAC key after checking its type URL and version. e decodes Pigeon
 * channel replies into success or a ChannelError and passes the outcome to the callback set by the
 * secondary constructor. Other methods turn cursors into results, report the device form factor,
 * call registrar factories and pass premium state to a continuation. The companion holds small
 * string and error helpers.
 */
package app.dispatch

import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.os.Bundle
import android.util.Base64
import android.view.View
import com.applovin.impl.a3_2
import com.applovin.impl.q2_2
import com.applovin.impl.v4_2
import com.google.crypto.tink.InsecureSecretKeyAccess
import com.google.crypto.tink.Key
import com.google.crypto.tink.ProtoKeySerialization
import com.google.crypto.tink.SecretKeyAccess
import com.google.crypto.tink.aead.ChaCha20Poly1305Key
import com.google.crypto.tink.aead.ChaCha20Poly1305Parameters
import com.google.crypto.tink.aead.XChaCha20Poly1305Key
import com.google.crypto.tink.aead.XChaCha20Poly1305Parameters
import com.google.crypto.tink.internal.KeyParser
import com.google.crypto.tink.mac.AesCmacKey
import com.google.crypto.tink.mac.AesCmacParameters
import com.google.crypto.tink.util.SecretBytes
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.datatransport.TransportRegistrar
import com.google.protobuf.ExtensionRegistryLite
import com.google.protobuf.InvalidProtocolBufferException
import com.zipoapps.premiumhelper.ui.settings.PHSettingsActivity
import io.appmetrica.analytics.impl.So
import keys.KeyVariants
import shared.ChannelError
import java.security.GeneralSecurityException
import java.util.ArrayList

/**
 * Shared implementation of several callback interfaces; [kind] selects which body runs.
 */
class DispatchHandler(val kind: Int) : D8.n_2, E7.a_2, F3.l_2.a_2, KeyParser.KeyParsingFunction, Ca.b_2.d_2, r.a_2, g5.e_2, Pa.b_2.b_3, r6.e_2.a_2, Ca.b_2.c_2 {

    /** Receives the outcome of a reply on the channel ([e]). */
    private var callback: (Result<Unit>) -> Unit = {}

    /**
     * The owner is the callback that receives the outcome of a reply on the channel.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(owner: Any?, kind: Int) : this(kind) {
        // The owner must be the reply handler that e() will call. Instances built with the primary
        // constructor keep the no-op default, so channel replies reach nobody.
        callback = owner as (Result<Unit>) -> Unit
    }

    companion object {
        /** Returns [s] without its first [startCount] and last [endCount] characters. */
        @JvmStatic
        fun dropEnds(endCount: Int, startCount: Int, s: String): String {
            // For example, dropEnds(1, 2, "abcdef") takes substring(2, 5) and gives "cde".
            // substring throws when startCount is greater than s.length - endCount.
            return s.substring(startCount, s.length - endCount)
        }

        @JvmStatic
        fun concatMessage(s: String, e: Throwable?, s2: String?, s3: String?): String {
            // StringBuilder.append writes a null throwable or string as the text "null", so no
            // argument needs a null check first.
            return StringBuilder(s).append(e).append(s2).append(s3).toString()
        }

        @JvmStatic
        fun appendIntAndString(builder: StringBuilder, i: Int, s: String?): String {
            // The caller's builder is changed in place. The returned string covers everything
            // already in it plus i and s.
            builder.append(i)
            builder.append(s)
            return builder.toString()
        }

        @JvmStatic
        fun reportError(code: String, message: String, details: String?): Result<Unit> {
            // Wraps the three reply fields in a ChannelError inside a failed Result, the form e()
            // passes to its callback for error replies.
            return Result.failure(ChannelError(code, message, details))
        }
    }

    override fun c(): O7.e_2 {
        // This throws an AssertionError on every call, whatever the kind, so callers cannot get a
        // value from it.
        throw AssertionError("To load patch you must provide implementation of DivDownloader to your DivConfiguration. ")
    }

    @Throws(GeneralSecurityException::class)
    override fun parseKey(serialization: ProtoKeySerialization, access: SecretKeyAccess?): Key {
        // Kind 5 parses ChaCha20-Poly1305 and kind 6 parses XChaCha20-Poly1305. Every other kind
        // falls through to AES-CMAC.
        when (kind) {
            5 -> {
                // A wrong type URL throws IllegalArgumentException outside the try, so it is not
                // turned into a GeneralSecurityException.
                if (serialization.typeUrl != "type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key") {
                    throw IllegalArgumentException("Wrong type URL in call to ChaCha20Poly1305Parameters.parseParameters")
                }
                try {
                    val keyProto = com.google.crypto.tink.proto.ChaCha20Poly1305Key.parseFrom(serialization.value, ExtensionRegistryLite.getEmptyRegistry())
                    val version: Int = keyProto.version
                    // Only proto version 0 is accepted, so a key with version 1 fails before any
                    // key object is built.
                    if (version != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    // The output prefix type of the serialization picks the variant, which
                    // controls whether ciphertexts carry a key-id prefix.
                    val variant: ChaCha20Poly1305Parameters.Variant = KeyVariants.chaCha20Poly1305(serialization.outputPrefixType)
                    val keyBytes: ByteArray = keyProto.keyValue.toByteArray()
                    // The raw key bytes are copied into SecretBytes under insecure access. The
                    // serialization's ID requirement, which may be null, is passed through
                    // unchanged.
                    return ChaCha20Poly1305Key.create(variant, SecretBytes.copyFrom(keyBytes, InsecureSecretKeyAccess.get()), serialization.idRequirementOrNull)
                } catch (e: InvalidProtocolBufferException) {
                    // Malformed proto bytes are reported as a GeneralSecurityException, matching
                    // the exception parseKey declares.
                    throw GeneralSecurityException("Parsing ChaCha20Poly1305Key failed")
                }
            }
            6 -> {
                if (serialization.typeUrl != "type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key") {
                    // This has the same type-URL check as kind 5, here for XChaCha20-Poly1305
                    // keys.
                    throw IllegalArgumentException("Wrong type URL in call to XChaCha20Poly1305Parameters.parseParameters")
                }
                try {
                    val keyProto = com.google.crypto.tink.proto.XChaCha20Poly1305Key.parseFrom(serialization.value, ExtensionRegistryLite.getEmptyRegistry())
                    if (keyProto.version != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    val variant: XChaCha20Poly1305Parameters.Variant = KeyVariants.xChaCha20Poly1305(serialization.outputPrefixType)
                    val keyBytes: ByteArray = keyProto.keyValue.toByteArray()
                    // The key bytes, variant and optional ID requirement are handled the same way
                    // as in the ChaCha20-Poly1305 branch.
                    return XChaCha20Poly1305Key.create(variant, SecretBytes.copyFrom(keyBytes, InsecureSecretKeyAccess.get()), serialization.idRequirementOrNull)
                } catch (e: InvalidProtocolBufferException) {
                    throw GeneralSecurityException("Parsing XChaCha20Poly1305Key failed")
                }
            }
            else -> {
                if (serialization.typeUrl != "type.googleapis.com/google.crypto.tink.AesCmacKey") {
                    throw IllegalArgumentException("Wrong type URL in call to AesCmacParameters.parseParameters")
                }
                try {
                    val keyProto = com.google.crypto.tink.proto.AesCmacKey.parseFrom(serialization.value, ExtensionRegistryLite.getEmptyRegistry())
                    if (keyProto.version != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    val builder = AesCmacParameters.builder()
                    // The key size comes from the length of the stored key bytes, so a 32-byte key
                    // value gives a 32-byte key size.
                    builder.setKeySizeBytes(keyProto.keyValue.size())
                    val tagSize: Int = keyProto.params.tagSize
                    // Tag sizes from 10 to 16 bytes pass. A tag size of 9 or 17 is rejected before
                    // the builder sees it.
                    if (tagSize < 10 || 16 < tagSize) {
                        throw GeneralSecurityException(So.i(tagSize, "Invalid tag size for AesCmacParameters: "))
                    }
                    builder.setTagSizeBytes(tagSize)
                    builder.setVariant(KeyVariants.aesCmac(serialization.outputPrefixType))
                    val parameters: AesCmacParameters = builder.build()
                    val keyBuilder = AesCmacKey.builder()
                    keyBuilder.setParameters(parameters)
                    val keyBytes: ByteArray = keyProto.keyValue.toByteArray()
                    keyBuilder.setAesKeyBytes(SecretBytes.copyFrom(keyBytes, InsecureSecretKeyAccess.get()))
                    keyBuilder.setIdRequirement(serialization.idRequirementOrNull)
                    // build() checks the key bytes against the parameters, and an
                    // IllegalArgumentException it raises is caught below.
                    return keyBuilder.build()
                } catch (e: IllegalArgumentException) {
                    // IllegalArgumentException from the builders inside the try becomes the same
                    // GeneralSecurityException that a bad proto produces.
                    throw GeneralSecurityException("Parsing AesCmacKey failed")
                } catch (e: InvalidProtocolBufferException) {
                    throw GeneralSecurityException("Parsing AesCmacKey failed")
                }
            }
        }
    }

    override fun d(obj: Any?, continuation: Ca.a_2) {
        // Kind 24 sets field g of n to true and continues with a null value. Every other kind
        // continues with the value returned by g().
        when (kind) {
            24 -> {
                // The flag is set before the continuation resumes, so the caller sees it already
                // changed.
                com.zipoapps.premiumhelper.d_2.a_2.a().n.g = true
                val error = Result.success(Unit).exceptionOrNull()
                if (error != null) {
                    continuation.e(Za.c_2.l(error))
                } else {
                    continuation.e(F2.B_2.M(null))
                }
                return
            }
            else -> {
                val premium = com.zipoapps.premiumhelper.d_2.a_2.a().g()
                val error = Result.success(premium).exceptionOrNull()
                if (error != null) {
                    continuation.e(Za.c_2.l(error))
                } else {
                    continuation.e(F2.B_2.M(premium))
                }
                return
            }
        }
    }

    override fun f(container: g5.u_2): Any? {
        // Kind 17 calls the TransportRegistrar factory. Every other kind calls AbtRegistrar with
        // the same container.
        when (kind!!) {
            (17) -> {
                return TransportRegistrar.a(container)
            }

            else -> {
                return AbtRegistrar.a(container)
            }
        }
    }

    override fun g(context: Context?): String {
        // A null context throws a NullPointerException here, before any feature is checked.
        var packageManager: PackageManager = context!!.getPackageManager()
        // Features are checked in a fixed order (TV, watch, automotive, embedded), and the first
        // match wins. A device reporting both TV and watch gives "tv".
        if (packageManager.hasSystemFeature("android.hardware.type.television")) {
            return "tv"
        }
        var packageManager2: PackageManager = context.getPackageManager()
        if (packageManager2.hasSystemFeature("android.hardware.type.watch")) {
            return "watch"
        }
        var packageManager3: PackageManager = context.getPackageManager()
        if (packageManager3.hasSystemFeature("android.hardware.type.automotive")) {
            return "auto"
        }
        var packageManager4: PackageManager = context.getPackageManager()
        if (packageManager4.hasSystemFeature("android.hardware.type.embedded")) {
            return "embedded"
        }
        // A device with none of the four features, such as a phone, gives the empty string.
        return ""
    }

    override fun a(view: View?): Boolean {
        // A null view throws a NullPointerException. Otherwise the result is true when the view or
        // one of its descendants has focus.
        return view!!.hasFocus()
    }

    override fun apply(obj: Any?): Any? {
        // The kind fixes both the type that obj is cast to and the result returned. A mismatched
        // obj throws ClassCastException.
        when (kind!!) {
            (3) -> {
                val cursor: Cursor = obj as Cursor
                val list: ArrayList<Any?> = ArrayList<Any?>()

                // moveToNext starts before the first row and returns false at the end, so every
                // row is read once, and an empty cursor gives an empty list.
                while (cursor.moveToNext()) {
                    val builder: y3.j.a_2 = y3.r_2.a()
                    // Columns 1, 2 and 3 are read by position, so the query feeding this cursor
                    // must keep that column order.
                    builder.b(cursor.getString(1))
                    builder.c = I3.a_2.b(cursor.getInt(2))
                    val string: String? = cursor.getString(3)
                    // Flag 0 is Base64.DEFAULT. A null column stays null rather than decoding to
                    // an empty array.
                    builder.b = if (string == null) null else Base64.decode(string, 0)
                    list.add(builder.a())
                }
                return list
            }

            (4) -> {
                // The result is true when the cursor holds at least one row. Its position is not
                // moved.
                return (obj as Cursor).getCount() > 0
            }

            (15) -> {
                // The input is returned unchanged.
                return obj
            }

            (26) -> {
                // Kinds 26 to 28 and the final branch each pass the same v4_2 value to a different
                // static call.
                return a3_2.h(obj as v4_2)
            }

            (27) -> {
                return q2_2.v(obj as v4_2)
            }

            (28) -> {
                return com.applovin.impl.sdk.ad.b_2.I(obj as v4_2)
            }

            else -> {
                return com.applovin.impl.sdk.ad.b_2.u(obj as v4_2)
            }
        }
    }

    override fun i(obj: Any?): Boolean {
        // isEmpty() xor true is the same as not empty, so "" gives false and "a" gives true. A
        // non-String obj throws ClassCastException.
        return (obj as String).isEmpty() xor true
    }

    override fun e(obj: Any?) {
        // Kinds 8 to 12 and the default branch differ only in the channel name put into the
        // connection error.
        when (kind!!) {
            (8) -> {
                if (obj is List<*>) {
                    val list: List<*> = obj
                    // Lists of zero or one element are delivered as success; an error reply is read
                    // as code, message and details at indices 0, 1 and 2.
                    if (list.size > 1) {
                        val code: String = list.get(0) as String
                        val message: String = list.get(1) as String
                        val details: String? = list.get(2) as String?
                        callback(reportError(code, message, details))
                    } else {
                        callback(Result.success(Unit))
                    }
                } else {
                    // A reply that is not a list is reported as a channel-error whose message
                    // names the channel, with empty details.
                    callback(reportError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.Camera2CameraInfo.pigeon_newInstance'.", ""))
                }
                return
            }

            (9) -> {
                if (obj is List<*>) {
                    val list: List<*> = obj
                    if (list.size > 1) {
                        val code: String = list.get(0) as String
                        val message: String = list.get(1) as String
                        val details: String? = list.get(2) as String?
                        callback(reportError(code, message, details))
                    } else {
                        callback(Result.success(Unit))
                    }
                } else {
                    // This matches kind 8, but the reply comes from the CameraSelector channel.
                    callback(reportError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.CameraSelector.pigeon_newInstance'.", ""))
                }
                return
            }

            (10) -> {
                if (obj is List<*>) {
                    val list: List<*> = obj
                    if (list.size > 1) {
                        val code: String = list.get(0) as String
                        val message: String = list.get(1) as String
                        val details: String? = list.get(2) as String?
                        callback(reportError(code, message, details))
                    } else {
                        callback(Result.success(Unit))
                    }
                } else {
                    // This matches kind 8, but the reply comes from the CameraSize channel.
                    callback(reportError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.CameraSize.pigeon_newInstance'.", ""))
                }
                return
            }

            (11) -> {
                if (obj is List<*>) {
                    val list: List<*> = obj
                    if (list.size > 1) {
                        val code: String = list.get(0) as String
                        val message: String = list.get(1) as String
                        val details: String? = list.get(2) as String?
                        callback(reportError(code, message, details))
                    } else {
                        callback(Result.success(Unit))
                    }
                } else {
                    // This matches kind 8, but the reply comes from the FocusMeteringActionBuilder
                    // channel.
                    callback(reportError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.FocusMeteringActionBuilder.pigeon_newInstance'.", ""))
                }
                return
            }

            (12) -> {
                if (obj is List<*>) {
                    val list: List<*> = obj
                    if (list.size > 1) {
                        val code: String = list.get(0) as String
                        val message: String = list.get(1) as String
                        val details: String? = list.get(2) as String?
                        callback(reportError(code, message, details))
                    } else {
                        callback(Result.success(Unit))
                    }
                } else {
                    // This matches kind 8, but the reply comes from the ResolutionSelector
                    // channel.
                    callback(reportError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.ResolutionSelector.pigeon_newInstance'.", ""))
                }
                return
            }

            else -> {
                // Kinds not matched above, including any unexpected ones, are read as replies on
                // the VideoRecordEventFinalize channel.
                if (obj is List<*>) {
                    val list: List<*> = obj
                    if (list.size > 1) {
                        val code: String = list.get(0) as String
                        val message: String = list.get(1) as String
                        val details: String? = list.get(2) as String?
                        callback(reportError(code, message, details))
                    } else {
                        callback(Result.success(Unit))
                    }
                } else {
                    callback(reportError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.VideoRecordEventFinalize.pigeon_newInstance'.", ""))
                }
                return
            }
        }
    }

    fun handleResult(bundle: Bundle) {
        // getInt returns 0 when RESULT is missing, so a bundle without the key never matches this
        // value.
        if (bundle.getInt("RESULT") == 13627834) {
            // Reads the settings activity's static field; the value is not used.
            val settingsValue = PHSettingsActivity.d_4
        }
    }
}
