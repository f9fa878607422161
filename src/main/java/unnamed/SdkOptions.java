/*
 * Holds one volatile flag, false until setEnabled is called; volatile makes each write visible to
 * every thread.
 */
package unnamed;

/**
 * Whether the third-party SDKs may run; switched on once Umeng is initialised after privacy
 * consent.
 */
public final class SdkOptions {
    private static volatile boolean enabled;

    private SdkOptions() {
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }
}
