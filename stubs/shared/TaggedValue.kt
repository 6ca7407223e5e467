// Stand-in for Tink's SecretBytes made from bytes with an access token (renamed).
package shared

import com.google.crypto.tink.InsecureSecretKeyAccess
import com.google.crypto.tink.util.Bytes
import com.google.crypto.tink.util.SecretBytes

class TaggedValue(bytes: Bytes, val token: Int) {
    val secret: SecretBytes = SecretBytes.copyFrom(bytes.toByteArray(), InsecureSecretKeyAccess.get())
}
