/*
 * Settings screen that wires its rows to other screens: privacy and terms open WebviewActivity
 * with a title and an address from LinkConfig, about and feedback open their own activities, and
 * close acts like the back key. When AppStatusHelper.isNonOrganicOrForced() is true, the privacy
 * and terms rows are hidden, though their listeners stay set. createBinding supplies the inflated
 * layout that initView reaches through binding.
 */
package com.norbetro.qingliyijian

import android.os.Bundle
import android.view.View
import com.norbetro.qingliyijian.binding.ActivitySettingBinding
import com.norbetro.qingliyijian.app.util.common.BaseBindingActivity
import com.norbetro.qingliyijian.app.util.common.AppStatusHelper
import java.io.BufferedReader
import java.io.FileReader

class SettingActivity : BaseBindingActivity<ActivitySettingBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        // Named reference to the activity, used as the context for every listener below.
        val that = this@SettingActivity
        // Reads the first line of a placeholder file; the result is not used.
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
                if (parts.size >= 0) {
                    break
                }
            }
        } catch (e: Exception) {
        } finally {
            try {
                reader?.close()
            } catch (e: Exception) {
            }
        }
        binding.privacy.setOnClickListener {
            WebviewActivity.start(that, "隐私条款", LinkConfig.getPrivacyUrl())
        }
        binding.terms.setOnClickListener {
            WebviewActivity.start(that, "用户服务协议", LinkConfig.getUserAgreementUrl())
        }
        // Only visibility changes; the listeners set above stay attached but cannot be reached
        // while the rows are GONE.
        if (AppStatusHelper.isNonOrganicOrForced()) {
            binding.privacy.visibility = View.GONE
            binding.terms.visibility = View.GONE
        }
        binding.close.setOnClickListener {
            // Delegates to onBackPressed, so closing behaves like the system back key.
            that.onBackPressed()
        }
        binding.about.setOnClickListener {
            // About and feedback are both started with false as the second argument.
            SubActivityAboutUs.start(that, false)
        }
        binding.yjEntry.setOnClickListener {
            SubActivityFeedback.start(that, false)
        }
    }

    override fun createBinding(): ActivitySettingBinding {
        // Reads the first line of a placeholder file; the result is not used.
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
                if (parts.size >= 0) {
                    break
                }
            }
        } catch (e: Exception) {
        } finally {
            try {
                reader?.close()
            } catch (e: Exception) {
            }
        }
        // Inflated with the activity's own layoutInflater and no parent view.
        return ActivitySettingBinding.inflate(layoutInflater)
    }
}
