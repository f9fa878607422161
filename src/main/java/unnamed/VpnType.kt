/*
 * Two protocols; OPENVPN is the default VpnStateManager starts with.
 */
package unnamed

/**
 * The VPN protocol a connection uses; VpnManager picks its connector by it.
 */
enum class VpnType {
    OPENVPN,
    RAY
}
