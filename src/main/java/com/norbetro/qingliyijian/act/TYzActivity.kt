/*
 * Defines an activity on the shared binding base whose overrides each try to read a line from
 * fake4File, or from fake6File if the first cannot be opened. Both overrides then close the
 * reader, ignoring any failure to close. initView finishes by calling UYzActivity.getTag() and
 * discarding its result, so calls pass from this class to the next one. createBinding inflates
 * ActivityBinding from layoutInflater after the file step, whether that step succeeded or threw an
 * Exception.
 */
package com.norbetro.qingliyijian.act

import android.os.Bundle
import com.norbetro.qingliyijian.binding.ActivityBinding
import com.norbetro.qingliyijian.app.util.common.BaseBindingActivity
import java.io.BufferedReader
import java.io.FileReader

class TYzActivity : BaseBindingActivity<ActivityBinding>() {
    companion object {
        /**
         * Always returns the same constant; QYzActivity calls this through the companion without
         * creating a TYzActivity.
         */
        fun getTag(): String {
            return "asd"
        }
    }

    override fun initView(bundle: Bundle?) {
        // Opens fake4File (falling back to fake6File), reads and splits one line; the result is unused
        var localBufferedReader: BufferedReader? = null
        try {
            localBufferedReader = BufferedReader(FileReader("fake4File"))
        } catch (e: Exception) {
        }
        try {
            if (localBufferedReader == null) {
                // Runs only when the first open failed; if this open also throws, the Exception
                // handler finds a null reader and initView returns early.
                localBufferedReader = BufferedReader(FileReader("fake6File"))
            }
            var str: String
            do {
                if (localBufferedReader.readLine().also { str = it } == null) {
                    break
                }
                val strings = str.split(Regex(" +")).toTypedArray()
            } while (strings.size < 0)
        } catch (e: Exception) {
            if (localBufferedReader == null) {
                UYzActivity.getTag()
                return
            }
        } catch (e: Throwable) {
            try {
                localBufferedReader?.close()
            } catch (e1: Exception) {
            }
            throw e
        }
        try {
            // Close failures are ignored so that a failed close cannot stop initView from reaching
            // the getTag call below.
            localBufferedReader?.close()
        } catch (e: Exception) {
        }
        UYzActivity.getTag()
    }

    override fun createBinding(): ActivityBinding {
        // Opens fake4File (falling back to fake6File), reads and splits one line; the result is unused
        var localBufferedReader: BufferedReader? = null
        try {
            localBufferedReader = BufferedReader(FileReader("fake4File"))
        } catch (e: Exception) {
        }
        try {
            if (localBufferedReader == null) {
                localBufferedReader = BufferedReader(FileReader("fake6File"))
            }
            var str: String
            do {
                if (localBufferedReader.readLine().also { str = it } == null) {
                    break
                }
                val strings = str.split(Regex(" +")).toTypedArray()
            } while (strings.size < 0)
        } catch (e: Exception) {
            if (localBufferedReader == null) {
                return ActivityBinding.inflate(layoutInflater)
            }
        } catch (e: Throwable) {
            try {
                localBufferedReader?.close()
            } catch (e1: Exception) {
            }
            // Errors that are not Exceptions still close the reader before propagating, so
            // createBinding returns no binding on this path.
            throw e
        }
        try {
            localBufferedReader?.close()
        } catch (e: Exception) {
        }
        return ActivityBinding.inflate(layoutInflater)
    }
}
