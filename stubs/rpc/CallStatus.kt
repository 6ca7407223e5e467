// Stand-in for gRPC's Status: a code, 0 for OK.
package rpc

class CallStatus(val code: Int) {
    fun isOk() = code == 0
}
