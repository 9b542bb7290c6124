/*
 * Shows an About screen whose close button finishes the activity. start launches it in a new task
 * and can also finish the calling Activity. Both overridden methods first make a best-effort read
 * of a probe file before inflating or wiring the views.
 */
package com.norbetro.qingliyijian

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.norbetro.qingliyijian.binding.AboutUsBinding
import com.norbetro.qingliyijian.app.util.common.BaseBindingActivity
import java.io.BufferedReader
import java.io.FileReader

class SubActivityAboutUs : BaseBindingActivity<AboutUsBinding>() {

    companion object {
        fun start(context: Context, finishCurrent: Boolean) {
            val intent = Intent(context, SubActivityAboutUs::class.java).apply {
                // NEW_TASK lets start be called from a non-Activity context, such as the
                // application context.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
            // The caller is finished only when asked, only if it is an Activity, and only if it is
            // not already finishing.
            if (finishCurrent && context is Activity && !context.isFinishing) {
                context.finish()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Reads the first line of a probe file; any failure is ignored
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(FileReader("fake3File"))
        } catch (e: Exception) {
        }
        try {
            if (reader == null) {
                // If both paths fail to open, reader stays null, the exception is swallowed and
                // close is skipped.
                reader = BufferedReader(FileReader("fake5File"))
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
        binding.closeButton.setOnClickListener { onCloseClick(it) }
        // versionText is nullable, so the label is set only when the binding holds that view. The
        // text is a fixed string.
        binding.versionText?.text = "1.0"
    }

    override fun createBinding(): AboutUsBinding {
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
        return AboutUsBinding.inflate(layoutInflater)
    }

    private fun onCloseClick(view: View) {
        // Closing finishes only this activity, returning to whatever lies below it in its task.
        finish()
    }
}
