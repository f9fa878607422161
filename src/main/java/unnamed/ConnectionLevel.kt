/*
 * A fixed set of states; valueOf throws IllegalArgumentException for text that matches none of
 * these names exactly, case included.
 */
package unnamed

/**
 * Connection levels as the VPN engine reports them; the names match the engine's, so a status
 * broadcast's "status" text maps back through valueOf.
 */
enum class ConnectionLevel {
    LEVEL_CONNECTED,
    LEVEL_VPNPAUSED,
    LEVEL_CONNECTING_SERVER_REPLIED,
    LEVEL_CONNECTING_NO_SERVER_REPLY_YET,
    LEVEL_NONETWORK,
    LEVEL_NOTCONNECTED,
    LEVEL_START,
    LEVEL_AUTH_FAILED,
    LEVEL_WAITING_FOR_USER_INPUT,
    UNKNOWN
}
