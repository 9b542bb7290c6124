/*
 * Checks the cleaning animation screen and the result screen it hands over to. play() goes through
 * FeatureCleanLottieActivity.launch, so the extras the screen reads are the ones launch writes,
 * then starts the recorded intent. result() waits for the animation screen to finish and follows
 * the result screen it started. Types 0, 1 and 3 are played through to their results, and type 2
 * is used to check that back cancels.
 */
package com.norbetro.qingliyijian

import android.content.Intent
import android.text.format.Formatter
import com.norbetro.qingliyijian.utils.ProcessScanner
import com.wangwangcleanmaster.wangcaifastclean.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CleanFlowTest {

    private fun play(type: Int, totalCleaned: Long): FeatureCleanLottieActivity {
        // launch is given the application, so the intent is read off the application's shadow
        // rather than an activity's.
        FeatureCleanLottieActivity.launch(Host.app, type, totalCleaned)
        return Host.start(shadowOf(Host.app).nextStartedActivity) as FeatureCleanLottieActivity
    }

    /** Runs the main looper until the animation screen has opened the result screen. */
    private fun result(screen: FeatureCleanLottieActivity): FeatureCleanResultActivity {
        // The animation screen finishes itself once it has started the result screen, so
        // isFinishing marks the hand-over.
        Host.idleUntil { screen.isFinishing }
        return Host.follow(screen) as FeatureCleanResultActivity
    }

    @Test
    fun deepCleanCountsTheSizeDownAndShowsItOnTheResultScreen() {
        val screen = play(0, 5_000_000L)
        assertEquals("放心清理中", ShadowToast.getTextOfLatestToast())
        val result = result(screen)
        // The animation screen counts down to 0.00KB. The result screen reports the full 5,000,000
        // bytes through Formatter.formatFileSize.
        assertEquals("0.00KB", screen.binding.cacheSize.text.toString())
        assertEquals("清理", result.binding.resultTitle.text.toString())
        assertEquals("清理完成" + Formatter.formatFileSize(result, 5_000_000L), result.binding.resultContent.text.toString())
        assertTrue(Host.app.resources.getStringArray(R.array.joke).contains(result.binding.joke.text.toString()))
    }

    @Test
    fun speedUpCyclesTheNamesOfWhatRuns() {
        val screen = play(1, 0L)
        // Waits for the first name to show. It then rebuilds every name the screen could show from
        // ProcessScanner's three kinds of entries, using the screen's own getAppName so the labels
        // match.
        Host.idleUntil { screen.binding.appName.text.isNotEmpty() }
        val names = ProcessScanner.getActiveProcesses(screen).map {
            when (it) {
                is android.content.pm.ApplicationInfo -> screen.getAppName(screen, it.packageName)
                is android.app.ActivityManager.RunningAppProcessInfo -> screen.getAppName(screen, it.processName)
                is android.app.ActivityManager.RunningServiceInfo -> screen.getAppName(screen, it.service.packageName)
                else -> error("unexpected $it")
            }
        }
        assertTrue(names.isNotEmpty())
        assertTrue(names.contains(screen.binding.appName.text.toString()))
        val result = result(screen)
        assertEquals("加速", result.binding.resultTitle.text.toString())
        assertEquals("已释放后台运行程序", result.binding.resultContent.text.toString())
    }

    @Test
    fun appScanPlaysTheScanThenTheDeepClean() {
        val screen = play(3, 0L)
        val result = result(screen)
        assertTrue(ShadowToast.showedToast("应用扫描中"))
        // Exactly two toasts show: the scan's and then the clean's, which is the latest.
        assertEquals(2, ShadowToast.shownToastCount())
        assertEquals("放心清理中", ShadowToast.getTextOfLatestToast())
        assertEquals("清理", result.binding.resultTitle.text.toString())
        // With 0 bytes cleaned, the content is the bare completion text with no size after it.
        assertEquals("清理完成", result.binding.resultContent.text.toString())
    }

    @Test
    fun backCancelsTheClean() {
        val screen = play(2, 0L)
        // Back during the animation finishes the screen with a cancelled toast.
        screen.onBackPressed()
        assertTrue(screen.isFinishing)
        assertEquals("已取消", ShadowToast.getTextOfLatestToast())
    }
}
