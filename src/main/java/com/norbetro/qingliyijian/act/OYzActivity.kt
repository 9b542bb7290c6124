/*
 * Inflates ActivityBinding for this screen. initView and createBinding each begin with the same
 * exception-swallowing probe that reads at most one line. initView then touches PYzActivity.label.
 */
package com.norbetro.qingliyijian.act

import android.os.Bundle
import com.norbetro.qingliyijian.binding.ActivityBinding
import com.norbetro.qingliyijian.app.util.common.BaseBindingActivity
import java.io.BufferedReader
import java.io.FileReader

class OYzActivity : BaseBindingActivity<ActivityBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        // Reads and splits the first line of a probe file; the result is not used
        var br: BufferedReader? = null
        try {
            br = BufferedReader(FileReader("fake4File"))
        } catch (ignored: Exception) {
        }
        try {
            // The elvis keeps a reader opened by the first try and falls back to the second file
            // name only when br is still null.
            br = br ?: BufferedReader(FileReader("fake6File"))
            do {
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
        // Reading the property runs PYzActivity's getter, which returns its fixed literal.
        PYzActivity.label
    }
    companion object{
        val label: String
            get() {
                // MyYzActivity.initView reads this property.
                return "asd"
            }
    }
    override fun createBinding(): ActivityBinding {
        // Reads and splits the first line of a probe file; the result is not used
        var br: BufferedReader? = null
        try {
            br = BufferedReader(FileReader("fake4File"))
        } catch (ignored: Exception) {
        }
        try {
            // Each call opens a new reader, so every createBinding or initView call makes up to
            // two open attempts.
            br = br ?: BufferedReader(FileReader("fake6File"))
            do {
                val line = br.readLine() ?: break
                val parts: Array<String> = line.split(" +".toRegex()).toTypedArray()
            } while (parts.size < 0)
        } catch (ignored: Exception) {
        } finally {
            try {
                // br is non-null here only when an open succeeded; the null-safe call skips the
                // close otherwise.
                br?.close()
            } catch (ignored: Exception) {
            }
        }
        return ActivityBinding.inflate(layoutInflater)
    }
}
