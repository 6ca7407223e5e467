// Stand-in for Tink's ProtoKeySerialization view and KeyParser's parsing function (renamed).
package com.google.crypto.tink.internal

import com.google.crypto.tink.Key
import com.google.crypto.tink.ProtoKeySerialization
import com.google.crypto.tink.ProtoKeySerialization.OutputPrefixType
import java.security.GeneralSecurityException

class s_2(p: ProtoKeySerialization) {
    @JvmField val a: String = p.typeUrl
    @JvmField val c = p.value
    @JvmField val e: OutputPrefixType = p.outputPrefixType
    @JvmField val f: Int? = p.idRequirementOrNull

    companion object {
        /** Tink's key variant for an output prefix type. */
        @JvmStatic
        fun <T> variant(t: OutputPrefixType, tink: T, crunchy: T, raw: T, legacy: T = crunchy): T = when (t) {
            OutputPrefixType.TINK -> tink
            OutputPrefixType.CRUNCHY -> crunchy
            OutputPrefixType.LEGACY -> legacy
            OutputPrefixType.RAW -> raw
            else -> throw GeneralSecurityException("Unable to parse OutputPrefixType: $t")
        }
    }
}

class b_2 {
    fun interface a_2 {
        @Throws(GeneralSecurityException::class)
        fun b(v: s_2): Key
    }
}
