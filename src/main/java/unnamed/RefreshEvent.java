package unnamed;

/**
 * Asks the accelerate page to reload its times, messages, lines and user info.
 */
public class RefreshEvent {
}
