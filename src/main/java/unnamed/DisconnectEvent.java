package unnamed;

/**
 * Posted when the VPN has disconnected.
 */
public final class DisconnectEvent {
}
