/*
 * Drives the home screen. initView wires the list, the settings button and every shortcut to its
 * screen, then passes the activity and its binding to checkCleanProgress. The three clean
 * shortcuts map to FeatureCleanLottieActivity types 0, 1 and 2, matching the list positions, and
 * only type 0 carries scannedSize. cleanProgress is shared with FileSizeFormatter.animateProgress,
 * which writes it from a background coroutine.
 */
package com.norbetro.qingliyijian

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.jaldatra.featuremore.module.joke.MoreJokeActivity
import com.jaldatra.featuremore.module.qrcode.QrCreateActivity
import com.jaldatra.featuremore.module.qrcode.QrScanActivity
import com.norbetro.qingliyijian.app.util.common.BaseBindingActivity
import com.norbetro.qingliyijian.app.util.common.startActivityWithPairs
import com.norbetro.qingliyijian.binding.ActivityMainBinding
import com.norbetro.qingliyijian.util.FileSizeFormatter

/**
 * The main screen: the junk scan in the size card, and the entries to every other screen.
 */
class MainActivity : BaseBindingActivity<ActivityMainBinding>() {

    /** The scan's progress, 0 to 100. */
    @Volatile
    var cleanProgress = 0

    /** The size the finished scan shows, which the deep clean counts down. */
    var scannedSize = 0L

    override fun createBinding(): ActivityMainBinding = ActivityMainBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        binding.itemRv.layoutManager = LinearLayoutManager(this)
        binding.itemRv.addItemDecoration(SpacingDecoration())
        binding.itemRv.adapter = HomeAdapter(this, HomeData.items).apply {
            // The adapter position goes straight through as the type, so the order of
            // HomeData.items must match the types FeatureCleanLottieActivity knows.
            onItemClickListener = { position -> FeatureCleanLottieActivity.launch(this@MainActivity, position) }
        }
        binding.setting.setOnClickListener { startActivityWithPairs(SettingActivity::class.java) }
        listOf(binding.qlEntry, binding.featureCleanRestClean, binding.cacheSizeContainer).forEach {
            // The lambda reads scannedSize when tapped, not when wired, so a value set after
            // initView still reaches the deep clean.
            it.setOnClickListener { FeatureCleanLottieActivity.launch(this, 0, scannedSize) }
        }
        listOf(binding.jsEntry, binding.featureCleanOneClickAcceleration).forEach {
            it.setOnClickListener { FeatureCleanLottieActivity.launch(this, 1) }
        }
        listOf(binding.sjjsEntry, binding.featureCleanCpuCool).forEach {
            it.setOnClickListener { FeatureCleanLottieActivity.launch(this, 2) }
        }
        listOf(binding.featureQrCode, binding.qrcode).forEach {
            it.setOnClickListener { QrCreateActivity.start(this) }
        }
        binding.featureQrSao.setOnClickListener { QrScanActivity.start(this) }
        // 0 shows entries from the joke array and 1 from the honey array, as MoreJokeActivityTest
        // checks.
        binding.xhEntry.setOnClickListener { MoreJokeActivity.start(this, 0) }
        binding.featureRollLau.setOnClickListener { MoreJokeActivity.start(this, 1) }
        checkCleanProgress(this, binding)
    }

    /** Puts the size card into its scanning state. */
    fun prepareScan() {
        binding.cacheScanDesc.text = "正在扫描..."
        // formatSize(0) takes the under-1000 branch with precision 2, so the card reads "0.00KB".
        binding.cacheSizeTv.text = FileSizeFormatter.formatSize(0L)
        binding.featureCleanRestCleanTv.text = "扫描中"
    }
}
