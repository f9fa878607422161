package unnamed;

/**
 * A system dialog request for the foreground activity.
 */
public final class DialogEvent {
}
