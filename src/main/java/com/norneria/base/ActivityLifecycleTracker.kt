/*
 * Keeps BaseApplication's current-activity pointer in step with the foreground. Resuming an
 * activity records it, and pausing that same activity clears it.
 */
package com.norneria.base

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        BaseApplication.setCurrentActivity(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        // The pointer is cleared only when the pausing activity is still the recorded one, so an
        // activity resumed since then is not wiped.
        if (BaseApplication.getCurrentActivity() == activity) {
            BaseApplication.setCurrentActivity(null)
        }
    }

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
