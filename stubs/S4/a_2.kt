// Stand-in for Tink's Bytes factory (renamed twin of bytes.ByteSequence).
package S4

object a_2 {
    @JvmStatic fun a(b: ByteArray) = bytes.ByteSequence.copyOf(b)
}
