package com.norbetro.qingliyijian

object ClickDebouncer {
    private var lastClickTime: Long = 0

    /**
     * Checks whether this call comes less than 500 ms after the previous call.
     *
     * @return `true` if between 1 and 499 ms have passed since the previous call, `false` otherwise.
     */
    fun isDebounced(): Boolean {
        return isDebounced(500)
    }

    /**
     * Checks whether this call comes less than [millis] ms after the previous call.
     * Every call records the current time.
     *
     * @param millis The interval in milliseconds.
     * @return `true` if at least 1 ms and less than [millis] ms have passed since the previous call, `false` otherwise.
     */
    fun isDebounced(millis: Long): Boolean {
        val currentTime = System.currentTimeMillis()
        // Every call overwrites lastClickTime. With millis 500 and the previous call at 1000, a
        // call at 1300 returns true and one at 1600 returns false. A first call or a
        // same-millisecond call returns false.
        if (currentTime - lastClickTime in 1..<millis) {
            lastClickTime = currentTime
            return true
        }
        lastClickTime = currentTime
        return false
    }
}
