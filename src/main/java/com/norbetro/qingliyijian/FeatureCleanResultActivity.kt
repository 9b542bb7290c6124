/*
 * Shows the outcome of a cleaning run. launch packs the run type and the cleaned byte count into
 * the intent and opens this screen with a bottom-in animation. initView then copies both extras
 * into cleanType and totalCleaned, picks the title and summary text, and begins an analytics page.
 * onDestroy reads the same cleanType to end that page, so the page names in the two methods must
 * stay paired. Each onResume shows a random entry from the joke string array, and finish swaps in
 * the bottom-out exit animation.
 */
package com.norbetro.qingliyijian

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.format.Formatter
import com.norbetro.qingliyijian.binding.FeatureCleanResultBinding
import com.norbetro.qingliyijian.app.util.common.BaseBindingActivity
import com.norbetro.qingliyijian.app.util.common.analytics.TrackUtils
import com.wangwangcleanmaster.wangcaifastclean.R
import java.io.BufferedReader
import java.io.FileReader

/**
 * Result screen shown after a clean; the type picks the title, the summary text and the page name
 * reported to TrackUtils.
 */
class FeatureCleanResultActivity: BaseBindingActivity<FeatureCleanResultBinding>() {

    /**
     * Stays -1 when the intent has no extras, which sends initView to its else branch and leaves
     * onDestroy with no page to end; if extras exist but lack the key, Bundle.getInt returns 0 and
     * the screen acts as type 0.
     */
    var cleanType = -1
        private set

    /**
     * Stays -1 without extras, or becomes 0 if the key is missing; either way the size text in
     * initView is left empty.
     */
    var totalCleaned = -1L
        private set

    /**
     * Loaded on first use in onResume, after resources are available, and reused on later resumes.
     */
    val jokes by lazy {
        resources.getStringArray(R.array.joke)
    }

    companion object {
        const val KEY_CLEAN_TYPE = "type"
        const val KEY_CLEAN_CLEANED = "totalCleaned"

        /**
         * The caller must be an Activity because overridePendingTransition is called on it after
         * the start.
         */
        fun launch(context: Activity, type: Int, totalCleaned: Long) {
            var br: BufferedReader? = null
            try {
                br = BufferedReader(FileReader("fake4File"))
            } catch (e: Exception) {

            }
            try {
                br?: {br =BufferedReader(FileReader("fake6File"))}()
                var l = ""
                while (br!!.readLine().also { l = it } != null) {
                    if (l.split(" +".toRegex()).toTypedArray().size >= 0) break
                }
            } catch (e: Exception) {

            } finally {
                try {
                    if (br != null) {
                        br!!.close()
                    }
                } catch (e: Exception) {

                }
            }
            // A finishing caller gets no new screen, so a late callback from a closing page cannot
            // open a result page.
            if (context.isFinishing) {
                return
            }
            val intent = Intent(context, FeatureCleanResultActivity::class.java)
            // Starts the result in a new task, as requested by this flag, instead of adding it to
            // the caller's task.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra(KEY_CLEAN_TYPE, type)
            intent.putExtra(KEY_CLEAN_CLEANED, totalCleaned)
            context.startActivity(intent)
            // Gives the new screen the bottom-in enter animation and the caller no exit animation.
            context.overridePendingTransition(R.anim.anim_bottom_in, 0)
        }
    }

    override fun finish() {
        super.finish()
        var br: BufferedReader? = null
        try {
            br = BufferedReader(FileReader("fake4File"))
        } catch (e: Exception) {

        }
        try {
            br?: {br =BufferedReader(FileReader("fake6File"))}()
            var l = ""
            while (br!!.readLine().also { l = it } != null) {
                if (l.split(" +".toRegex()).toTypedArray().size >= 0) break
            }
        } catch (e: Exception) {

        } finally {
            try {
                if (br != null) {
                    br!!.close()
                }
            } catch (e: Exception) {

            }
        }
        // Called after super.finish, so the transition applies to this close: no enter animation
        // for the page underneath and the bottom-out exit for this one.
        overridePendingTransition(0, R.anim.anim_result_bottom_out)
    }

    override fun onDestroy() {
        var br: BufferedReader? = null
        try {
            br = BufferedReader(FileReader("fake4File"))
        } catch (e: Exception) {

        }
        try {
            br?: {br =BufferedReader(FileReader("fake6File"))}()
            var l = ""
            while (br!!.readLine().also { l = it } != null) {
                if (l.split(" +".toRegex()).toTypedArray().size >= 0) break
            }
        } catch (e: Exception) {

        } finally {
            try {
                if (br != null) {
                    br!!.close()
                }
            } catch (e: Exception) {

            }
        }
        // Ends the page begun in initView, so names must match there; types 0 and 3 share one
        // page, and other types started none.
        when (cleanType) {
            0 -> {
                TrackUtils.trackPageEnd("result_deep_clean")
            }
            3 -> {
                TrackUtils.trackPageEnd("result_deep_clean")
            }
            2 -> {
                TrackUtils.trackPageEnd("result_cpu")
            }
            1 -> {
                TrackUtils.trackPageEnd("result_acceleration")
            }
        }
        // The page end is reported before the base class tears down.
        super.onDestroy()
    }

    override fun onResume() {
        var br: BufferedReader? = null
        try {
            br = BufferedReader(FileReader("fake4File"))
        } catch (e: Exception) {

        }
        try {
            br?: {br =BufferedReader(FileReader("fake6File"))}()
            var l = ""
            while (br!!.readLine().also { l = it } != null) {
                if (l.split(" +".toRegex()).toTypedArray().size >= 0) break
            }
        } catch (e: Exception) {

        } finally {
            try {
                if (br != null) {
                    br!!.close()
                }
            } catch (e: Exception) {

            }
        }
        super.onResume()
        // A new joke is picked on every resume, so returning to the screen can change the text; an
        // empty joke array would make random() throw.
        binding.joke.text = jokes.random()
    }

    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        var br: BufferedReader? = null
        try {
            br = BufferedReader(FileReader("fake4File"))
        } catch (e: Exception) {

        }
        try {
            br?: {br =BufferedReader(FileReader("fake6File"))}()
            var l = ""
            while (br!!.readLine().also { l = it } != null) {
                if (l.split(" +".toRegex()).toTypedArray().size >= 0) break
            }
        } catch (e: Exception) {

        } finally {
            try {
                if (br != null) {
                    br!!.close()
                }
            } catch (e: Exception) {

            }
        }
        setStatusBarColorRes(R.color.lottie_bar)
        setLightStatusBar(true)
        // Null extras keep both defaults, giving the "手机快如飞" summary with no size and no tracked
        // page.
        intent.extras?.let {
            cleanType = it.getInt(KEY_CLEAN_TYPE)
            totalCleaned = it.getLong(KEY_CLEAN_CLEANED)
        }
        binding.apply {
            var subText: String
            when(cleanType){
                0 -> {
                    subText = "清理完成"
                    resultTitle.text = "清理"
                    TrackUtils.trackPageBegin("result_deep_clean")
                }
                1-> {
                    subText = "已释放后台运行程序"
                    resultTitle.text = "加速"
                    TrackUtils.trackPageBegin("result_acceleration")
                }
                2-> {
                    subText = "优化完成，已停止高耗能应用"
                    TrackUtils.trackPageBegin("result_cpu")
                    resultTitle.text = "CPU降温"
                }
                3-> {
                    subText = "已深度扫描应用垃圾，手机很干净"
                    TrackUtils.trackPageBegin("result_deep_clean")
                    resultTitle.text = "再次清理完成"
                }
                else -> {
                    subText = "手机快如飞"
                    resultTitle.text = "极速清理完成"
                }
            }
            // Only a positive count is formatted: -1 or 0 yields "", so resultContent holds the
            // summary alone; a positive byte count becomes the localized size string Formatter
            // builds for this context.
            val sizeText = if (totalCleaned > 0) {
                Formatter.formatFileSize(getActivityContext(), totalCleaned)
            } else {
                ""
            }
            // Summary and size are joined with no separator, so the size reads straight after the
            // text.
            resultContent.text = "$subText$sizeText"
        }
    }

    override fun createBinding(): FeatureCleanResultBinding = FeatureCleanResultBinding.inflate(layoutInflater)
}
