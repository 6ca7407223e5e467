/*
 * Implements several callback interfaces in one class, and the constructor's securityLayer value
 * picks the branch taken in apply and onReply. parseKey checks a serialized AES-EAX key message
 * for type URL, version, key size and IV size before building a Tink key from it. onReply maps
 * securityLayer to a camera channel name and reports the reply's outcome through the callback
 * function. Only the secondary constructor sets that function, so instances built with the primary
 * constructor send onReply outcomes to a no-op. The companion object holds static helpers for
 * integer arithmetic, StringBuilder appends and paired map puts.
 */
package app.channel

import android.content.Context
import android.content.pm.ApplicationInfo
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.ErrorFactory
import app.dispatch.SharedState
import com.applovin.impl.q2_2
import com.applovin.impl.v4_2
import com.google.crypto.tink.InsecureSecretKeyAccess
import com.google.crypto.tink.Key
import com.google.crypto.tink.ProtoKeySerialization
import com.google.crypto.tink.SecretKeyAccess
import com.google.crypto.tink.aead.AesEaxKey
import com.google.crypto.tink.aead.AesEaxParameters
import com.google.crypto.tink.internal.KeyParser
import com.google.crypto.tink.util.SecretBytes
import com.google.firebase.datatransport.TransportRegistrar
import com.google.protobuf.ExtensionRegistryLite
import com.google.protobuf.InvalidProtocolBufferException
import components.ComponentContainer
import components.ComponentFactory
import keys.KeyVariants
import listener.StateListener
import messaging.MessageChannel
import messaging.Reply
import pigeon.PigeonUtils
import shared.ChannelError
import support.Callback
import util.ReplyValues
import versioning.VersionComponent
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.util.HashMap

/**
 * Shared implementation of several callback interfaces; [securityLayer] selects
 * which behaviour a given instance provides.
 */
class PigeonMessageHandler(
    @JvmField val securityLayer: Int
) : ValueFunction, ToggleSource.Listener, ValueFilter, StateListener, Callback, KeyParser.KeyParsingFunction,
    MessageChannel.MessageHandler, ComponentFactory, VersionComponent.VersionExtractor, MessageChannel.ReplyHandler {

    /** Receives the outcome of a reply on the channel ([onReply]). */
    private var callback: (Result<Unit>) -> Unit = {}

    /**
     * source is the callback that receives the outcome of a reply on the channel.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(source: Any?, securityLayer: Int) : this(securityLayer) {
        // Replaces the no-op default so that onReply outcomes reach the caller's function; the
        // cast does not check the function's generic parameter type.
        callback = source as (Result<Unit>) -> Unit
    }

    /**
     * The toggle event is ignored, so enabling or disabling has no effect on this instance.
     */
    override fun onToggled(enabled: Boolean) {}

    override fun apply(value: Any?): Any? {
        // securityLayer 3 casts the value to List, so a non-list input throws ClassCastException,
        // and then returns null; any other securityLayer casts the value to v4_2 and returns what
        // q2_2.x gives.
        when (securityLayer) {
            3 -> {
                value as List<*>
                // Reads the shared default instance; the result is not used
                SharedState.DEFAULT
                return null
            }
            else ->
                return q2_2.x(value as v4_2)
        }
    }

    @Throws(GeneralSecurityException::class)
    override fun parseKey(serialization: ProtoKeySerialization, access: SecretKeyAccess?): Key {
        // The type URL is checked before any bytes are parsed, and a mismatch raises
        // IllegalArgumentException rather than GeneralSecurityException.
        if (serialization.typeUrl != "type.googleapis.com/google.crypto.tink.AesEaxKey") {
            throw IllegalArgumentException("Wrong type URL in call to AesEaxParameters.parseParameters")
        }
        try {
            // Parses with an empty extension registry; malformed bytes raise
            // InvalidProtocolBufferException, which the catch below converts.
            val keyMessage = com.google.crypto.tink.proto.AesEaxKey.parseFrom(serialization.value, ExtensionRegistryLite.getEmptyRegistry())
            if (keyMessage.version != 0) {
                throw GeneralSecurityException("Only version 0 keys are accepted")
            }

            // Retrieve key_size
            val keySize = keyMessage.keyValue.size()
            // Only AES key lengths of 128, 192 or 256 bits pass; for example, a 20-byte key is
            // rejected here.
            if (keySize != 16 && keySize != 24 && keySize != 32) {
                throw InvalidAlgorithmParameterException(
                    String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", keySize)
                )
            }

            // Retrieve IV size
            val ivSize = keyMessage.params.ivSize
            // An 8-byte IV, for example, is rejected, while 12 and 16 pass.
            if (ivSize != 12 && ivSize != 16) {
                throw GeneralSecurityException(
                    String.format("Invalid IV size in bytes %d; acceptable values have 12 or 16 bytes", ivSize)
                )
            }

            // Build IV parameter
            val variant = KeyVariants.aesEax(serialization.outputPrefixType)
            // The tag size is fixed at 16 bytes whatever the key size is.
            val parameters = AesEaxParameters.builder().setKeySizeBytes(keySize).setIvSizeBytes(ivSize)
                .setTagSizeBytes(16).setVariant(variant).build()

            // Building and returning key
            val builder = AesEaxKey.builder()
            builder.setParameters(parameters)
            val keyBytes = keyMessage.keyValue.toByteArray()
            // Copies the raw key bytes into SecretBytes, so the key does not share the array taken
            // from the proto.
            builder.setKeyBytes(SecretBytes.copyFrom(keyBytes, InsecureSecretKeyAccess.get()))
            // Carries over the serialization's ID requirement, which is null when it has none.
            builder.setIdRequirement(serialization.idRequirementOrNull)
            return builder.build()
        } catch (e: InvalidProtocolBufferException) {
            // Converts protobuf parse failures into the GeneralSecurityException this method
            // declares.
            throw GeneralSecurityException("Parsing AesEaxcKey failed")
        }
    }

    override fun onMessage(message: Any?, reply: Reply) {
        com.zipoapps.premiumhelper.d_2.a_2.a().f()
        val error = Result.success(Unit).exceptionOrNull()
        if (error != null) {
            reply.reply(PigeonUtils.wrapError(error))
            return
        }
        // The success reply is a null value wrapped by ReplyValues.of.
        reply.reply(ReplyValues.of(null))
    }

    override fun onReply(reply: Any?) {
        // The name is used only in the connection error message; values 8 to 19 have their own
        // names, and any other value, such as 0 or 3, falls through to ZoomState.
        val channelName = when (securityLayer) {
            8 -> "dev.flutter.pigeon.camera_android_camerax.Camera.pigeon_newInstance"
            9 -> "dev.flutter.pigeon.camera_android_camerax.CameraCharacteristics.pigeon_newInstance"
            10 -> "dev.flutter.pigeon.camera_android_camerax.CameraInfo.pigeon_newInstance"
            11 -> "dev.flutter.pigeon.camera_android_camerax.CameraPermissionsError.pigeon_newInstance"
            12 -> "dev.flutter.pigeon.camera_android_camerax.CaptureRequest.pigeon_newInstance"
            13 -> "dev.flutter.pigeon.camera_android_camerax.FallbackStrategy.pigeon_newInstance"
            14 -> "dev.flutter.pigeon.camera_android_camerax.FocusMeteringAction.pigeon_newInstance"
            15 -> "dev.flutter.pigeon.camera_android_camerax.ImageProxy.pigeon_newInstance"
            16 -> "dev.flutter.pigeon.camera_android_camerax.ProcessCameraProvider.pigeon_newInstance"
            17 -> "dev.flutter.pigeon.camera_android_camerax.ResolutionInfo.pigeon_newInstance"
            18 -> "dev.flutter.pigeon.camera_android_camerax.VideoCapture.pigeon_newInstance"
            19 -> "dev.flutter.pigeon.camera_android_camerax.VideoRecordEvent.pigeon_newInstance"
            else -> "dev.flutter.pigeon.camera_android_camerax.ZoomState.pigeon_newInstance"
        }
        // A reply that is not a list, including null, is reported as a channel-error failure.
        if (reply is List<*>) {
            // A reply with more than one element carries an error: code, message, details
            if (reply.size > 1) {
                // For example, the list ["code", "msg", null] becomes ChannelError("code", "msg",
                // null); an empty or one-element list is treated as success.
                callback(Result.failure(ChannelError(reply[0] as String, reply[1] as String, reply[2] as String?)))
            } else {
                callback(Result.success(Unit))
            }
        } else {
            callback(Result.failure(ErrorFactory.create(
                "channel-error",
                "Unable to establish connection on channel: '$channelName'.",
                ""
            )))
        }
    }

    override fun create(container: ComponentContainer): Any? {
        // Component creation is delegated entirely to TransportRegistrar.b with the given
        // container.
        return TransportRegistrar.b(container)
    }

    override fun extract(context: Context): String {
        val applicationInfo: ApplicationInfo? = context.applicationInfo
        if (applicationInfo != null) {
            // The minimum SDK level is returned as a decimal string, for example 21 becomes "21";
            // a null applicationInfo gives an empty string.
            return applicationInfo.minSdkVersion.toString()
        }
        return ""
    }

    override fun test(value: Any?): Boolean {
        // Returns true only for a non-empty String; any other type throws ClassCastException.
        return (value as String).length > 0
    }

    companion object {
        @JvmStatic
        fun divideMultiplyAdd(value: Int, divisor: Int, factor: Int, offset: Int): Int {
            // Integer division truncates before the multiply, for example (7, 2, 3, 1) gives 7/2 =
            // 3, 3*3 = 9, 9+1 = 10; a divisor of 0 throws ArithmeticException.
            return value / divisor * factor + offset
        }

        @JvmStatic
        fun appendExceptionLabel(view: RecyclerView, builder: StringBuilder): String {
            // Returns the whole contents of the builder, not just the appended label.
            builder.append(view.exceptionLabel())
            return builder.toString()
        }

        @JvmStatic
        fun appendLongAndString(builder: StringBuilder, value: Long, suffix: String?): String {
            builder.append(value)
            // A null suffix is appended as the text "null", as with the other String? parameters
            // below.
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun appendStringAndChar(builder: StringBuilder, text: String?, character: Char): String {
            builder.append(text)
            builder.append(character)
            return builder.toString()
        }

        @JvmStatic
        fun appendStrings(builder: StringBuilder, first: String?, second: String?): String {
            builder.append(first)
            builder.append(second)
            return builder.toString()
        }

        @JvmStatic
        fun putPair(value: Int, map: HashMap<String?, Int>, key: String?, otherValue: Int, otherKey: String?) {
            map[key] = value
            // When key equals otherKey, this second put overwrites the first, so the map keeps
            // otherValue.
            map[otherKey] = otherValue
        }
    }
}
