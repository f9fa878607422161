/*
 * Tracks the resumed activity app-wide through lifecycle callbacks. Each resume stores the
 * activity as AccelApplication's current activity, and a destroy clears it only if that same
 * activity is still stored. register must be called once with the Application for any callback to
 * fire.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.quadalio.accelerator.AccelApplication;

/**
 * Keeps AccelApplication's current activity on the resumed one, for every activity of the app
 * (also those that do not extend BaseActivity).
 */
public final class ActivityMonitor implements Application.ActivityLifecycleCallbacks {
    private static ActivityMonitor instance;

    private ActivityMonitor() {
    }

    /**
     * Lazily creates the single instance under the class lock, so concurrent first calls share one
     * object; the context argument is not used.
     */
    public static synchronized ActivityMonitor get(Context context) {
        if (instance == null) {
            instance = new ActivityMonitor();
        }
        return instance;
    }

    public void register(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        AccelApplication.setCurrentActivity2(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    /**
     * The identity check keeps a newer activity in place. If A and then B resume, destroying A
     * leaves B stored, and only destroying B sets the value to null.
     */
    @Override
    public void onActivityDestroyed(Activity activity) {
        if (AccelApplication.getCurrentActivity2() == activity) {
            AccelApplication.setCurrentActivity2(null);
        }
    }
}
