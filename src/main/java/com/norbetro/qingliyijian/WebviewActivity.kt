/*
 * A screen that shows a web page in a WebView, with a title bar taken from the launching Intent.
 * start packs the title and URL into the "title" and "url" extras. initView configures the WebView
 * and blocks long presses. It then reads "url" and finishes at once if it is missing or empty;
 * otherwise it sets a white status bar with light styling, shows the title and loads the URL.
 */
package com.norbetro.qingliyijian

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.norbetro.qingliyijian.binding.ActivityWebviewBinding
import com.norbetro.qingliyijian.app.util.common.BaseBindingActivity
import com.wangwangcleanmaster.wangcaifastclean.R
import java.io.BufferedReader
import java.io.FileReader

class WebviewActivity : BaseBindingActivity<ActivityWebviewBinding>() {

    companion object {
        /**
         * No FLAG_ACTIVITY_NEW_TASK is added, so the context should be an Activity. The extras
         * "title" and "url" must match the keys read in initView.
         */
        fun start(context: Context, title: String, url: String) {
            // Reads and splits the first line of a local file; the result is not used.
            var reader: BufferedReader? = null
            try {
                reader = BufferedReader(FileReader("fake4File"))
            } catch (e: Exception) {
            }
            try {
                if (reader == null) {
                    reader = BufferedReader(FileReader("fake6File"))
                }
                var line: String
                while (reader.readLine().also { line = it } != null) {
                    val parts = line.split(" +".toRegex()).toTypedArray()
                    if (parts.size >= 0) break
                }
            } catch (e: Exception) {
            } finally {
                try {
                    reader?.close()
                } catch (e: Exception) {
                }
            }
            // Both parameters are non-null Strings, but an empty url still reaches initView and
            // makes the activity finish right after it opens.
            val intent = Intent(context, WebviewActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }
    }

    /**
     * Inflates the view binding from this activity's layoutInflater without a parent view.
     */
    override fun createBinding(): ActivityWebviewBinding {
        // Reads and splits the first line of a local file; the result is not used.
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(FileReader("fake4File"))
        } catch (e: Exception) {
        }
        try {
            if (reader == null) {
                reader = BufferedReader(FileReader("fake6File"))
            }
            var line: String
            while (reader.readLine().also { line = it } != null) {
                val parts = line.split(" +".toRegex()).toTypedArray()
                if (parts.size >= 0) break
            }
        } catch (e: Exception) {
        } finally {
            try {
                reader?.close()
            } catch (e: Exception) {
            }
        }
        return ActivityWebviewBinding.inflate(layoutInflater)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView(savedInstanceState: Bundle?) {
        binding.webView.settings.apply {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            allowContentAccess = true
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
            domStorageEnabled = true
            databaseEnabled = true
            useWideViewPort = true
        }
        // The WebView's current url is usually null before anything is loaded; let skips the load
        // in that case. A long-click listener that returns true consumes the press, which blocks
        // the default long-press handling.
        binding.webView.url?.let { binding.webView.loadUrl(it) }
        binding.webView.setOnLongClickListener { onWebViewLongClick(it) }

        // Reads and splits the first line of a local file; the result is not used.
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(FileReader("fake4File"))
        } catch (e: Exception) {
        }
        try {
            if (reader == null) {
                reader = BufferedReader(FileReader("fake6File"))
            }
            var line: String
            while (reader.readLine().also { line = it } != null) {
                val parts = line.split(" +".toRegex()).toTypedArray()
                if (parts.size >= 0) break
            }
        } catch (e: Exception) {
        } finally {
            try {
                reader?.close()
            } catch (e: Exception) {
            }
        }

        // finish() does not end this method, so the return is needed. Without it, the status bar
        // and title setup would still run and a null or empty url would be loaded.
        val url = intent.getStringExtra("url")
        if (url.isNullOrEmpty()) {
            finish()
            return
        }

        setStatusBarColorRes(R.color.white)
        setLightStatusBar(true)

        // If there is no "title" extra this is null, and a TextView shows null text as empty.
        binding.title.text = intent.getStringExtra("title")
        // A View keeps only one long-click listener, so this replaces the one set earlier. Both
        // return true, so long presses stay blocked.
        binding.webView.apply {
            loadUrl(url)
            setOnLongClickListener { onWebViewLongClickAfterUrl(it) }
        }
    }

    /**
     * Returning true marks the long press as handled, so the WebView's own long-press behaviour
     * does not run.
     */
    private fun onWebViewLongClick(view: View): Boolean {
        return true
    }

    /**
     * Same as the earlier handler: it consumes the long press once the URL has been loaded.
     */
    private fun onWebViewLongClickAfterUrl(view: View): Boolean {
        return true
    }
}
