// Stand-in for Tink's Bytes factory (renamed).
package bytes

import com.google.crypto.tink.util.Bytes

object ByteSequence {
    @JvmStatic fun copyOf(b: ByteArray): Bytes = Bytes.copyFrom(b)
}
