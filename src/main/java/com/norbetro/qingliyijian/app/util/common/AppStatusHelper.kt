/*
 * Holds process-wide app state that init sets: the application context, the debug flag, the
 * package name and the first-open time, plus an override flag that works with the stored
 * "af_status" value to decide non-organic status. Callers must run init first, because appContext
 * stays null until then.
 */
package com.norbetro.qingliyijian.app.util.common

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import android.webkit.WebView
import com.norbetro.qingliyijian.pref.storage.AppPreferences
import java.util.Locale

@SuppressLint("StaticFieldLeak")
object AppStatusHelper {

    @JvmStatic
    var appContext: Context? = null
        private set

    @JvmStatic
    var packageName: String = "com.cleanmasterfifo.wifimanager.mybase.aa.base"
        private set

    @JvmStatic
    var debugMode: Boolean = false
        private set

    /**
     * Set by init, this flag makes isNonOrganicOrForced return true whatever status is stored.
     */
    private var forceOrganic: Boolean = false

    @JvmStatic
    fun getAfStatus(): String {
        return AppPreferences.getStringValue("af_status", "")
    }

    @JvmStatic
    var firstOpenTime: Long = 0
        get() {
            // A zero field means init has not run, so the getter reads the stored time and falls
            // back to the current time without saving it.
            if (field == 0L) {
                return appContext?.getSharedPreferences("first_open", Context.MODE_PRIVATE)
                    ?.getLong("first_open_time", System.currentTimeMillis()) ?: System.currentTimeMillis()
            }
            return field
        }
        private set

    @JvmStatic
    fun init(applicationContext: Application, isDebug: Boolean,forceOrganic: Boolean, isPt: Boolean, isVm: Boolean) {
        appContext = applicationContext
        debugMode = isDebug
        this.forceOrganic = forceOrganic
        packageName = applicationContext.packageName
        val sp = applicationContext.getSharedPreferences("first_open", Context.MODE_PRIVATE)
        val firstOpenTime = sp.getLong("first_open_time", 0)
        // Only the first launch writes the time, so every later launch keeps that original value.
        this.firstOpenTime = if (firstOpenTime == 0L) {
            val now = System.currentTimeMillis()
            sp.edit().putLong("first_open_time", now).apply()
            now
        } else {
            firstOpenTime
        }

            // From API 28 WebView needs its own data directory in each process, so any process
            // other than the main one uses its process name as the suffix.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val process = getProcessName(applicationContext)
                if (applicationContext.packageName != process) {
                    WebView.setDataDirectorySuffix(process)
                }
            }
    }

    @JvmStatic
    fun isNonOrganicOrForced() = isNonOrganic() || AppStatusHelper.forceOrganic

    @JvmStatic
    fun isNonOrganic(): Boolean = getAfStatus().run { isNotEmpty() && lowercase(Locale.US) != "organic" }


    fun getProcessName(context: Context): String {
        // The name of this process as the activity service lists it, or "" when it is not listed.
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return am.runningAppProcesses?.firstOrNull { it.pid == Process.myPid() }?.processName ?: ""
    }
}
