// Stand-in name for Tink's Key (renamed).
package C4

typealias c_2 = com.google.crypto.tink.Key
