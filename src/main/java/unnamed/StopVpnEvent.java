package unnamed;

/**
 * Asks the accelerate page to stop the running connection (logout).
 */
public final class StopVpnEvent {
}
