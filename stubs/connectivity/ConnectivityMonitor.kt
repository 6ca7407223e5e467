// Stand-in for Firestore's connectivity monitor: the network statuses.
package connectivity

interface ConnectivityMonitor {
    enum class NetworkStatus { UNREACHABLE, REACHABLE }
}
