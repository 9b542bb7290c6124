/*
 * Tests the main screen against real files and its entry points. The scan test writes files of
 * 1000, 3000 and 6000 bytes into the cache, the external cache and the download folder. It records
 * every text the scan description shows, and expects each path once, then the ready text, a
 * 10,000-byte total and progress 100. The entry test starts the app with consent stored, clicks
 * each entry and checks the intent it starts: the clean type and size extras, the joke screen's
 * bean extra, or just the screen class.
 */
package com.norbetro.qingliyijian

import android.content.Context
import android.os.Environment
import android.text.Editable
import android.text.TextWatcher
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.jaldatra.featuremore.module.joke.MoreJokeActivity
import com.jaldatra.featuremore.module.qrcode.QrCreateActivity
import com.jaldatra.featuremore.module.qrcode.QrScanActivity
import com.norbetro.qingliyijian.util.FileSizeFormatter
import com.wangwangcleanmaster.wangcaifastclean.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun scanShowsThePathsThenASizeDerivedFromTheFilesOnTheDevice() {
        val files = listOf(
            File(Host.app.cacheDir, "a.tmp") to 1000,
            File(Host.app.externalCacheDir, "b.log") to 3000,
            File(Environment.getExternalStorageDirectory(), "Download/c.apk") to 6000
        )
        // mkdirs runs first so that writing into the external and download folders can't fail for
        // a missing parent.
        files.forEach { (file, size) -> file.parentFile!!.mkdirs(); file.writeBytes(ByteArray(size)) }
        val total = files.sumOf { it.second }.toLong()

        val activity = Robolectric.buildActivity(MainActivity::class.java).create().get()
        val shown = mutableListOf<String>()
        // Every text set on the description is kept, so the shown paths and the final ready text
        // can be checked.
        activity.binding.cacheScanDesc.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                shown += s.toString()
            }
        })
        Host.idleUntil { activity.binding.cacheScanDesc.text.toString() == "立即优化" }

        // dropLast removes the final ready text, and sorting lets the scan visit the files in any
        // order.
        assertEquals(files.map { it.first.path }.sorted(), shown.dropLast(1).sorted())
        assertEquals(100, activity.cleanProgress)
        assertEquals(total, activity.scannedSize)
        assertEquals(FileSizeFormatter.formatSize(activity.scannedSize), activity.binding.cacheSizeTv.text.toString())
        assertEquals("放心清理", activity.binding.featureCleanRestCleanTv.text.toString())

        // A second check after the scan must keep the ready text and must leave the size
        // unchanged, so files aren't counted twice.
        val shownSize = activity.scannedSize
        checkCleanProgress(activity, activity.binding)
        Host.idle(Duration.ofSeconds(1))
        assertEquals("立即优化", activity.binding.cacheScanDesc.text.toString())
        assertEquals(shownSize, activity.scannedSize)
    }

    /**
     * Native graphics and a fixed 360 by 720 dp screen make layout real, which the scroll check
     * and the list holders rely on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h720dp-xhdpi")
    fun eachEntryOpensItsScreen() {
        // Consent stored under my_app lets the launch pass the privacy screen and reach
        // MainActivity within the two seconds followed.
        Host.app.getSharedPreferences("my_app", Context.MODE_PRIVATE).edit().putBoolean("privacy", true).commit()
        val main = Host.follow(Host.start(Host.launcherIntent()), Duration.ofSeconds(2)) as MainActivity
        Host.idleUntil { main.cleanProgress == 100 }
        Host.idle(Duration.ZERO)
        val binding = main.binding
        // The junk card shows at the top: the screen opens unscrolled.
        assertEquals(0, (binding.cacheSizeContainer.parent.parent as NestedScrollView).scrollY)

        fun opened(view: android.view.View): android.content.Intent {
            view.performClick()
            return shadowOf(Host.app).nextStartedActivity
        }
        fun assertClean(view: android.view.View, type: Int, totalCleaned: Long) {
            val intent = opened(view)
            assertEquals(FeatureCleanLottieActivity::class.java.name, intent.component!!.className)
            assertEquals(type, intent.getIntExtra("type", -1))
            assertEquals(totalCleaned, intent.getLongExtra("totalCleaned", -1))
        }
        // These three views start the deep clean with the scanned size; the speed-up and type 2
        // entries pass 0.
        listOf(binding.qlEntry, binding.featureCleanRestClean, binding.cacheSizeContainer).forEach {
            assertClean(it, 0, main.scannedSize)
        }
        listOf(binding.jsEntry, binding.featureCleanOneClickAcceleration).forEach { assertClean(it, 1, 0L) }
        listOf(binding.sjjsEntry, binding.featureCleanCpuCool).forEach { assertClean(it, 2, 0L) }
        val list = binding.itemRv
        // The list has four rows, and row n opens the clean screen with type n and size 0.
        assertEquals(4, list.adapter!!.itemCount)
        for (position in 0 until 4) {
            // Scrolling and a looper run lay the row out, so its holder exists.
            list.scrollToPosition(position)
            Host.idle(Duration.ZERO)
            val holder: RecyclerView.ViewHolder = list.findViewHolderForAdapterPosition(position)!!
            assertClean(holder.itemView.findViewById(R.id.ly), position, 0L)
        }
        assertEquals(SettingActivity::class.java.name, opened(binding.setting).component!!.className)
        assertEquals(QrCreateActivity::class.java.name, opened(binding.featureQrCode).component!!.className)
        assertEquals(QrCreateActivity::class.java.name, opened(binding.qrcode).component!!.className)
        assertEquals(QrScanActivity::class.java.name, opened(binding.featureQrSao).component!!.className)
        opened(binding.xhEntry).let {
            assertEquals(MoreJokeActivity::class.java.name, it.component!!.className)
            // The two joke entries open the same screen and differ only by bean, 0 and 1.
            assertEquals(0, it.getIntExtra("bean", -1))
        }
        assertEquals(1, opened(binding.featureRollLau).getIntExtra("bean", -1))
    }
}
