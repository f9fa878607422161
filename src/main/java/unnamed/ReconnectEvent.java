package unnamed;

/**
 * Asks the accelerate page to connect the stored profile (shortcut, unlock after a pending reconnect, reconnect after a restart).
 */
public final class ReconnectEvent {
}
