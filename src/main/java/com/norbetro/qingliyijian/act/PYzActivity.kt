/*
 * Inflates ActivityBinding for this screen in createBinding. Both overrides first run a probe that
 * opens a file with a fallback name, reads and splits at most one line, and swallows any
 * exception. initView ends by calling QYzActivity.getTag().
 */
package com.norbetro.qingliyijian.act

import android.os.Bundle
import com.norbetro.qingliyijian.binding.ActivityBinding
import com.norbetro.qingliyijian.app.util.common.BaseBindingActivity
import java.io.BufferedReader
import java.io.FileReader

class PYzActivity : BaseBindingActivity<ActivityBinding>() {
    companion object{
        val label: String
            get() {
                // Returns the same literal on every access; OYzActivity.initView reads it.
                return "asd"
            }
    }
    override fun initView(savedInstanceState: Bundle?) {
        // Reads and splits the first line of a probe file; the result is not used
        var br: BufferedReader? = null
        try {
            // If this open throws, br stays null and the second try opens the other name.
            br = BufferedReader(FileReader("fake4File"))
        } catch (ignored: Exception) {
        }
        try {
            br = br ?: BufferedReader(FileReader("fake6File"))
            do {
                // Only the space character is matched, so a tab-separated line stays one part.
                val line = br.readLine() ?: break
                val parts: Array<String> = line.split(" +".toRegex()).toTypedArray()
            } while (parts.size < 0)
        } catch (ignored: Exception) {
        } finally {
            try {
                br?.close()
            } catch (ignored: Exception) {
            }
        }
        QYzActivity.getTag()
    }

    override fun createBinding(): ActivityBinding {
        // Reads and splits the first line of a probe file; the result is not used
        var br: BufferedReader? = null
        try {
            br = BufferedReader(FileReader("fake4File"))
        } catch (ignored: Exception) {
        }
        try {
            br = br ?: BufferedReader(FileReader("fake6File"))
            do {
                val line = br.readLine() ?: break
                val parts: Array<String> = line.split(" +".toRegex()).toTypedArray()
            } while (parts.size < 0)
        } catch (ignored: Exception) {
        } finally {
            try {
                // Close failures are swallowed as well, so an exception from close does not stop
                // the inflate below.
                br?.close()
            } catch (ignored: Exception) {
            }
        }
        return ActivityBinding.inflate(layoutInflater)
    }
}
