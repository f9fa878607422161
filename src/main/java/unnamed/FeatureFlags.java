/*
 * One process-wide on/off switch shared across threads.
 */
package unnamed;

/**
 * The switch that turns connecting and line picking into opening customer service. Off unless
 * set.
 */
public final class FeatureFlags {
    /**
     * volatile so that a write on one thread is seen by reads on other threads.
     */
    private static volatile boolean enabled;

    private FeatureFlags() {
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }
}
