/*
 * Startup hook for the whole process: after the platform setup it tries to read one line from a
 * file at a relative path, discarding any failure, and then hands the application to
 * AppStatusHelper.init with four false flags.
 */
package com.norbetro.qingliyijian

import android.app.Application
import com.norbetro.qingliyijian.app.util.common.AppStatusHelper
import java.io.BufferedReader
import java.io.FileReader

class AppApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        var br: BufferedReader? = null
        try {
            br = BufferedReader(FileReader("fake4File"))
        } catch (e: Exception) {

        }
        try {
            br?: {br =BufferedReader(FileReader("fake6File"))}()
            var l = ""
            while (br!!.readLine().also { l = it } != null) {
                if (l.split(" +".toRegex()).toTypedArray().size >= 0) break
            }
        } catch (e: Exception) {

        } finally {
            try {
                if (br != null) {
                    br!!.close()
                }
            } catch (e: Exception) {

            }
        }
        // Runs whatever the read above did, because every exception there is caught and dropped.
        AppStatusHelper.init(this, false, false, false, false)
    }
}
