/*
 * Stores the running application in a static instance. In the main process only, it registers
 * ActivityLifecycleTracker so that currentActivity follows the resumed activity. Other code reads
 * both values through the companion object.
 */
package com.norneria.base

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Process

open class BaseApplication : Application(){

    companion object {
        /**
         * This is set in onCreate, and reading it before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: BaseApplication
        var currentActivity: Activity? = null

        @JvmName("currentActivity")
        fun getCurrentActivity(): Activity? = currentActivity

        @JvmName("currentActivity")
        fun setCurrentActivity(activity: Activity?) {
            currentActivity = activity
        }
    }


    override fun onCreate() {
        super.onCreate()
        instance = this
        // Track activities only in the main process
        if (applicationContext.packageName == getCurrentProcessName()) {
            registerActivityLifecycleCallbacks(ActivityLifecycleTracker())
        }
    }

    fun getCurrentProcessName(): String {
        var processName = ""
        val am = applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val pid = Process.myPid()
        // If no running process matches this pid, the result stays empty and the main-process
        // check in onCreate fails.
        for (process in am.runningAppProcesses) {
            if (process.pid == pid) processName = process.processName
        }
        return processName
    }
}
