/*
 * Runs a scan only while the activity's cleanProgress is below 100 and shows each callback result
 * in the cache labels; once finished, the size shown is also stored in scannedSize.
 */
package com.norbetro.qingliyijian

import androidx.lifecycle.lifecycleScope
import com.norbetro.qingliyijian.binding.ActivityMainBinding
import com.norbetro.qingliyijian.util.FileSizeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun checkCleanProgress(activity: MainActivity, binding: ActivityMainBinding) {
    if (activity.cleanProgress < 100) {
        activity.prepareScan()
        // Each callback result is handled in a new coroutine on Dispatchers.Main in the activity's
        // lifecycle scope, so the views change on the main thread.
        FileSizeFormatter.animateProgress(activity, null, callback = { finish, filePath, memory ->
            activity.lifecycleScope.launch(Dispatchers.Main) {
                if (finish) {
                    binding.cacheScanDesc.text = "立即优化"
                    // Without a measured size, show a random estimate
                    var showMemory: Long = if (memory > 0L) memory else (1000..5000).random().toLong()
                    // With no measured size, the base of 1000..5000 is multiplied by 5..30, e.g.
                    // 2000 × 10 = 20000, so the result falls between 5000 and 150000.
                    if (memory <= 0L) showMemory *= (5..30).random()
                    activity.scannedSize = showMemory
                    binding.cacheSizeTv.text = FileSizeFormatter.formatSize(showMemory)
                    binding.featureCleanRestCleanTv.text = "放心清理"
                } else {
                    binding.cacheScanDesc.text = filePath
                    binding.cacheSizeTv.text = FileSizeFormatter.formatSize(memory)
                }
            }
        })
    }
}
