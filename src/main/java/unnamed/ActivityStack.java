/*
 * Keeps one process-wide list of activities behind a single shared instance; add and remove are
 * synchronized, so calls from different threads do not corrupt the list.
 */
package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open activities in the order they were created. An activity adds itself on create
 * and removes itself on destroy; an activity added twice is removed twice.
 */
public final class ActivityStack {
    private static final ActivityStack INSTANCE = new ActivityStack();

    /**
     * Holds strong references, so a listed activity stays reachable until remove is called for it.
     */
    private final List<Activity> activities = new ArrayList<>();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public synchronized void add(Activity activity) {
        activities.add(activity);
    }

    public synchronized void remove(Activity activity) {
        activities.remove(activity);
    }
}
