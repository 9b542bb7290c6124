/*
 * Wraps one named, private SharedPreferences file behind typed write and read calls. Each access
 * looks the file up again through AppStatusHelper.appContext. When that context is null, writes
 * are dropped and reads return the caller's default.
 */
package com.norbetro.qingliyijian.pref.storage

import android.content.Context
import android.content.SharedPreferences

import com.norbetro.qingliyijian.app.util.common.AppStatusHelper

open class PreferenceStore constructor(
    private val prefsName: String
) {

    /**
     * This is computed on every access rather than cached, so it starts working once the context
     * becomes available.
     */
    private val preferences: SharedPreferences?
        get() {
            val context = AppStatusHelper.appContext
            return context?.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        }

    // Unsupported value types are stored as their string form.
    fun putValue(key: String, value: Any) {
        preferences?.edit()?.apply {
            if (value is String) {
                putString(key, value)
            } else if (value is Boolean) {
                putBoolean(key, value)
            } else if (value is Int) {
                putInt(key, value)
            } else if (value is Long) {
                putLong(key, value)
            } else if (value is Float) {
                putFloat(key, value)
            } else {
                putString(key, value.toString())
            }
            // apply commits in the background, but reads in this process see the new value at
            // once.
            apply()
        }
    }

    fun getBoolean(key: String, default: Boolean): Boolean {
        // The same default serves both as the missing-key value and as the elvis fallback, so a
        // null context and an absent key give the same result.
        return preferences?.getBoolean(key, default) ?: default
    }

    fun getLong(key: String, default: Long): Long {
        return preferences?.getLong(key, default) ?: default
    }

    fun getInt(key: String, default: Int): Int {
        return preferences?.getInt(key, default) ?: default
    }

    fun getStringValue(key: String, default: String = ""): String {
        return preferences?.getString(key, default) ?: default
    }

}
