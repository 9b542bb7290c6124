/*
 * Shows a splash screen, then sends the user to the main screen or to the privacy screen. initView
 * posts checkPrivacy to the root view. checkPrivacy reads a stored consent flag: with consent it
 * waits one second and calls goToMain, which opens MainActivity and finishes the splash. Without
 * consent it starts PrivacyActivity and finishes the splash at once. Every instance method first
 * makes a best-effort read of a probe file.
 */
package com.norbetro.qingliyijian

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.norbetro.qingliyijian.binding.SplashBinding
import com.norbetro.qingliyijian.app.util.common.BaseBindingActivity
import com.norbetro.qingliyijian.app.util.common.startActivityWithPairs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.BufferedReader
import java.io.FileReader

class SplashActivity : BaseBindingActivity<SplashBinding>() {
    
    companion object {
        /**
         * Starts the splash from any Context without adding flags or finishing the caller.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, SplashActivity::class.java))
        }
        
        private fun checkPrivacy(activity: SplashActivity) {
            val prefs = activity.getSharedPreferences("my_app", Context.MODE_PRIVATE)
            // The flag defaults to false, so with no stored value the privacy screen opens.
            // Example: privacy=true waits 1000 ms and then opens MainActivity, while a missing or
            // false flag opens PrivacyActivity immediately.
            if (prefs.getBoolean("privacy", false)) {
                // The coroutine belongs to lifecycleScope, so if the activity is destroyed during
                // the delay it is cancelled and goToMain never runs.
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    delay(1000)
                    activity.goToMain()
                }
            } else {
                PrivacyActivity.start(activity)
                // Finishing removes the splash from the back stack, so leaving the privacy screen
                // does not return to it.
                activity.finish()
            }
        }
    }
    
    /**
     * super.onBackPressed is never called, so pressing back leaves the splash open and only the
     * probe read runs.
     */
    override fun onBackPressed() {
        // 禁用返回键
        // Reads the first line of a probe file; any failure is ignored
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(FileReader("fake4File"))
        } catch (e: Exception) {
        }
        try {
            if (reader == null) {
                reader = BufferedReader(FileReader("fake6File"))
            }
            do {
                val line = reader.readLine() ?: break
                val parts = Regex(" +").split(line, 0).toTypedArray()
            } while (parts.size < 0)
        } catch (e: Exception) {
        } catch (e: Throwable) {
            // Throwables that are not Exceptions close the reader and are rethrown. Ordinary
            // exceptions are swallowed, and the reader is closed after the try.
            try {
                reader?.close()
            } catch (e1: Exception) {
            }
            throw e
        }
        try {
            reader?.close()
        } catch (e: Exception) {
        }
    }
    
    override fun initView(savedInstanceState: Bundle?) {
        // Reads the first line of a probe file; any failure is ignored
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(FileReader("fake4File"))
        } catch (e: Exception) {
        }
        try {
            if (reader == null) {
                reader = BufferedReader(FileReader("fake6File"))
            }
            do {
                val line = reader.readLine() ?: break
                val parts = Regex(" +").split(line, 0).toTypedArray()
            } while (parts.size < 0)
        } catch (e: Exception) {
        } catch (e: Throwable) {
            try {
                reader?.close()
            } catch (e1: Exception) {
            }
            throw e
        }
        try {
            reader?.close()
        } catch (e: Exception) {
        }
        // Posting to the root view runs the check after the current main-thread message.
        // Navigation therefore starts only after initView has returned.
        binding.root.post { checkPrivacy(this) }
    }
    
    private fun goToMain() {
        // Reads the first line of a probe file; any failure is ignored
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(FileReader("fake4File"))
        } catch (e: Exception) {
        }
        try {
            if (reader == null) {
                reader = BufferedReader(FileReader("fake6File"))
            }
            do {
                val line = reader.readLine() ?: break
                val parts = Regex(" +").split(line, 0).toTypedArray()
            } while (parts.size < 0)
        } catch (e: Exception) {
        } catch (e: Throwable) {
            try {
                reader?.close()
            } catch (e1: Exception) {
            }
            throw e
        }
        try {
            reader?.close()
        } catch (e: Exception) {
        }
        // Skips navigation once the activity is already finishing, so MainActivity is not started
        // from a closing splash.
        if (!isFinishing) {
            startActivityWithPairs(MainActivity::class.java)
            finish()
        }
    }
    
    override fun createBinding(): SplashBinding {
        // Reads the first line of a probe file; any failure is ignored
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(FileReader("fake4File"))
        } catch (e: Exception) {
        }
        try {
            if (reader == null) {
                reader = BufferedReader(FileReader("fake6File"))
            }
            do {
                val line = reader.readLine() ?: break
                val parts = Regex(" +").split(line, 0).toTypedArray()
            } while (parts.size < 0)
        } catch (e: Exception) {
        } catch (e: Throwable) {
            try {
                reader?.close()
            } catch (e1: Exception) {
            }
            throw e
        }
        try {
            reader?.close()
        } catch (e: Exception) {
        }
        return SplashBinding.inflate(layoutInflater)
    }
}
