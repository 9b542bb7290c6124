/*
 * Gathers running processes, running services and installed apps from the system into one untyped
 * list.
 */
package com.norbetro.qingliyijian.utils

import android.app.ActivityManager
import android.content.Context

object ProcessScanner {

    /**
     * What the device reports as running or installed: its running app processes
     * (RunningAppProcessInfo), its running services (RunningServiceInfo) and the installed
     * applications (ApplicationInfo), in that order.
     */
    @Suppress("DEPRECATION")
    fun getActiveProcesses(context: Context): ArrayList<Any> {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val result = ArrayList<Any>()
        activityManager.runningAppProcesses?.let { result.addAll(it) }
        // Int.MAX_VALUE sets no cap on the service count, and the ?.let calls skip a null result
        // instead of failing.
        activityManager.getRunningServices(Int.MAX_VALUE)?.let { result.addAll(it) }
        // Callers must check each element's type, since three kinds share the list.
        result.addAll(context.packageManager.getInstalledApplications(0))
        return result
    }
}
