/*
 * Holds one process-wide reference to the activity most recently passed to attach.
 */
package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Remembers the home activity each time it starts, without keeping it alive.
 */
public final class ActivityTracker {
    private static final ActivityTracker INSTANCE = new ActivityTracker();

    /**
     * Starts empty; being weak, it lets the activity be collected, after which get() returns null.
     */
    private WeakReference<Activity> home = new WeakReference<>(null);

    private ActivityTracker() {
    }

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public void attach(Activity activity) {
        // Each call replaces the previous reference, so only the latest activity is kept.
        home = new WeakReference<>(activity);
    }
}
