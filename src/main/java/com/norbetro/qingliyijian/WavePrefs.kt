/*
 * Persists three values in the "wave_view" preference store: the last random-number time, the last
 * clean time, and the last number. Each is read with a default of 0 when it was never written, so
 * a first run sees 0 for all three. @JvmStatic lets Java callers use them as static accessors.
 */
package com.norbetro.qingliyijian

import com.norbetro.qingliyijian.pref.storage.PreferenceStore

object WavePrefs : PreferenceStore(prefsName = "wave_view") {
    // 上次随机数的时间戳
    @JvmStatic
    var lastRandomTime: Long
        get() = getLong("lastRandomTime", 0L)
        set(value) = putValue("lastRandomTime", value)

    // 上次清理的时间戳
    @JvmStatic
    var lastCleanTime: Long
        get() = getLong("lastCleanTime", 0L)
        set(value) = putValue("lastCleanTime", value)

    // 上次随机的数字
    @JvmStatic
    var lastNumber: Int
        get() = getInt("lastNumber", 0)
        set(value) = putValue("lastNumber", value)
}
