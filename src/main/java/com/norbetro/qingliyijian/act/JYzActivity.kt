/*
 * Reads one line from fake4File, or from fake6File when the first cannot be opened, and splits it
 * on spaces. createBinding does this before inflating ActivityBinding, and initView does it before
 * reading KYzActivity.label.
 */
package com.norbetro.qingliyijian.act

import android.os.Bundle
import com.norbetro.qingliyijian.binding.ActivityBinding
import com.norbetro.qingliyijian.app.util.common.BaseBindingActivity
import java.io.BufferedReader
import java.io.FileReader

class JYzActivity : BaseBindingActivity<ActivityBinding>() {

    /**
     * Whether either file opens or any Exception is thrown, the result is
     * ActivityBinding.inflate(layoutInflater).
     */
    override fun createBinding(): ActivityBinding {


        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(FileReader("fake4File"))
        } catch (e: Exception) {
        }
        try {
            if (reader == null) {
                reader = BufferedReader(FileReader("fake6File"))
            }
            // Closes the opened reader when the block exits, whether it ends normally or by
            // exception.
            reader.use {
                // the condition never holds, so only the first line is read
                do {
                    // The elvis break handles end of file, so a file with no lines is never split.
                    val line = it.readLine() ?: break
                    val parts = line.split(" +".toRegex()).toTypedArray()
                } while (parts.size < 0)
            }
        } catch (e: Exception) {
            if (reader == null) {
                return ActivityBinding.inflate(layoutInflater)
            }
        }

        return ActivityBinding.inflate(layoutInflater)

    }

    override fun initView(bundle: Bundle?) {


        // Declared outside the try so it survives into the catch below.
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(FileReader("fake4File"))
        } catch (e: Exception) {
        }
        try {
            if (reader == null) {
                reader = BufferedReader(FileReader("fake6File"))
            }
            reader.use {
                // the condition never holds, so only the first line is read
                do {
                    val line = it.readLine() ?: break
                    val parts = line.split(" +".toRegex()).toTypedArray()
                } while (parts.size < 0)
            }
        } catch (e: Exception) {
            if (reader == null) {
                // This branch is reached only when neither file could be opened. It reads
                // KYzActivity.label and returns.
                KYzActivity.label
                return
            }
        }

        KYzActivity.label


    }

    companion object {
        val label:String
            get() = "asd"
    }

}
