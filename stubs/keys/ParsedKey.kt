// Stand-in name for Tink's Key.
package keys

typealias ParsedKey = com.google.crypto.tink.Key
