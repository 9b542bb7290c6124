/*
 * Plays a full-screen Lottie animation that stands for a cleaning task, chosen by an integer type
 * passed in the launching intent, and opens the result screen when it ends. initView reads the
 * type and a byte count, then startAnimation sets the asset, starts the matching TrackUtils page
 * tracker and attaches the end listener. While the animation plays, either a value animator counts
 * the byte count down to zero, or scanNextApp keeps showing running app names every 50 ms. Type 3
 * chains into a type 0 run before finishing. onDestroy ends the tracker that startAnimation began.
 */
package com.norbetro.qingliyijian

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.view.Gravity
import com.norbetro.qingliyijian.binding.FeatureCleanLottieBinding
import com.norbetro.qingliyijian.app.util.common.BaseBindingActivity
import com.norbetro.qingliyijian.app.util.common.show
import com.norbetro.qingliyijian.app.util.common.analytics.TrackUtils
import com.norbetro.qingliyijian.util.FileSizeFormatter
import com.norbetro.qingliyijian.utils.ProcessScanner
import java.io.BufferedReader
import java.io.FileReader

class FeatureCleanLottieActivity : BaseBindingActivity<FeatureCleanLottieBinding>() {
    /**
     * Chosen animation type, normally 0..3. It is set from the intent in initView and switched
     * from 3 to 0 in onAnimationEnd. startAnimation, scanNextApp and onDestroy read it.
     */
    var cleanType = 0
    /**
     * Filled on first access, which is the first scanNextApp callback on the main thread. The
     * elements are typed Any and are matched by class in scanNextApp, so any other element type
     * shows the fallback text.
     */
    val activeProcesses: ArrayList<Any> by lazy { ProcessScanner.getActiveProcesses(this) }
    /** Set once the name loop runs: the type 3 restart keeps that loop, which follows cleanType. */
    private var scanningNames = false
    /**
     * Inflates a new binding from this activity's layout inflater each time it is called.
     */
    override fun createBinding(): FeatureCleanLottieBinding {
        // Reads one line of a placeholder file; the result is not used.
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
                val line = reader.readLine()
                val tokens = line.split(" +".toRegex()).toTypedArray()
            } while (tokens.size < 0)
        } catch (e: Exception) {
        } finally {
            try {
                reader?.close()
            } catch (e: Exception) {
            }
        }
        return FeatureCleanLottieBinding.inflate(this.layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Reads one line of a placeholder file; the result is not used.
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
                val line = reader.readLine()
                val tokens = line.split(" +".toRegex()).toTypedArray()
            } while (tokens.size < 0)
        } catch (e: Exception) {
        } finally {
            try {
                reader?.close()
            } catch (e: Exception) {
            }
        }
        // setFullScreen must run before super.onCreate sets the content; keep both ahead of it.
        setFullScreen()
        applyImmersiveUi()
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // Reads one line of a placeholder file; the result is not used.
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
                val line = reader.readLine()
                val tokens = line.split(" +".toRegex()).toTypedArray()
            } while (tokens.size < 0)
        } catch (e: Exception) {
        } finally {
            try {
                reader?.close()
            } catch (e: Exception) {
            }
        }
        // Each key must match the one TrackUtils.trackPageBegin used for the same type in
        // startAnimation. Type 3 has already become 0 by the time the result screen opens; both use
        // "deep_clean". Types outside 0..3 neither start nor stop a tracker.
        when (this.cleanType) {
            0 -> {
                TrackUtils.trackPageEnd("deep_clean")
            }
            1 -> {
                TrackUtils.trackPageEnd("acceleration")
            }
            2 -> {
                TrackUtils.trackPageEnd("cpu")
            }
            3 -> {
                TrackUtils.trackPageEnd("deep_clean")
            }
        }
        // The tracker is ended before the base class tears the activity down.
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Reads one line of a placeholder file; the result is not used.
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
                val line = reader.readLine()
                val tokens = line.split(" +".toRegex()).toTypedArray()
            } while (tokens.size < 0)
        } catch (e: Exception) {
        } finally {
            try {
                reader?.close()
            } catch (e: Exception) {
            }
        }
        // The base call handles the back press, and then a toast is shown at the top. The page
        // tracker is not ended here; onDestroy ends it once the activity is destroyed.
        super.onBackPressed()
        "已取消".show(Gravity.TOP)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Reads one line of a placeholder file; the result is not used.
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
                val line = reader.readLine()
                val tokens = line.split(" +".toRegex()).toTypedArray()
            } while (tokens.size < 0)
        } catch (e: Exception) {
        } finally {
            try {
                reader?.close()
            } catch (e: Exception) {
            }
        }
        // A missing extra gives 0, which skips the countdown and starts the name loop instead.
        val totalCleaned = intent.getLongExtra("totalCleaned", 0L)
        // This must be set before startAnimation, because it picks the asset, the tracker key and
        // the label target in scanNextApp. A missing extra means type 0.
        this.cleanType = intent.getIntExtra("type", 0)
        startAnimation(totalCleaned)
    }

    /**
     * This runs again from onAnimationEnd when a type 3 run ends, so every step here must be safe
     * to repeat on the same view.
     */
    private fun startAnimation(totalCleaned: Long) {
        // Reads one line of a placeholder file; the result is not used.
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
                val line = reader.readLine()
                val tokens = line.split(" +".toRegex()).toTypedArray()
            } while (tokens.size < 0)
        } catch (e: Exception) {
        } finally {
            try {
                reader?.close()
            } catch (e: Exception) {
            }
        }
        val animationView = binding.lottieView
        animationView.pauseAnimation()
        animationView.clearAnimation()
        // Dropping the old listeners keeps a type 3 restart to a single listener. Otherwise the
        // first listener would also fire on the second end, see type 0 and launch the result
        // screen twice.
        animationView.removeAllAnimatorListeners()
        // Example: type 3 plays the scan asset and starts "deep_clean". At its end it becomes type
        // 0, plays the cleaning asset and calls trackPageBegin("deep_clean") a second time. Types
        // outside 0..3 play the cleaning asset with no tracker.
        when (this.cleanType) {
            0 -> {
                animationView.setAnimation("new_清理.json")
                TrackUtils.trackPageBegin("deep_clean")
                "放心清理中".show(Gravity.TOP)
            }
            1 -> {
                animationView.setAnimation("new_加速.json")
                TrackUtils.trackPageBegin("acceleration")
                "一键加速中".show(Gravity.TOP)
            }
            2 -> {
                animationView.setAnimation("new_降温.json")
                "CPU降温中".show(Gravity.TOP)
                TrackUtils.trackPageBegin("cpu")
            }
            3 -> {
                animationView.setAnimation("new_病毒扫描.json")
                "应用扫描中".show(Gravity.TOP)
                TrackUtils.trackPageBegin("deep_clean")
            }

            else -> {
                animationView.setAnimation("new_清理.json")
                "放心清理中".show(Gravity.TOP)
            }
        }
        animationView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // Type 3 does not finish here. It turns into type 0 and replays with the same byte
                // count, so the result screen only ever gets a type other than 3.
                if (this@FeatureCleanLottieActivity.cleanType == 3) {
                    this@FeatureCleanLottieActivity.cleanType = 0
                    startAnimation(totalCleaned)
                } else {
                    // beforeLeave runs before the result screen starts and before finish is
                    // called.
                    this@FeatureCleanLottieActivity.beforeLeave()
                    // The current cleanType is passed on, which is 0 after a type 3 chain,
                    // together with the original byte count.
                    FeatureCleanResultActivity.launch(
                        this@FeatureCleanLottieActivity,
                        this@FeatureCleanLottieActivity.cleanType,
                        totalCleaned
                    )
                    this@FeatureCleanLottieActivity.finish()
                }
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
        // Example: totalCleaned = 2048 animates 2048f down to 0f over 4500 ms. Each frame's value
        // is truncated to a Long and formatted into cacheSize. On a type 3 restart with a positive
        // count, a second countdown starts alongside the Lottie replay.
        if (totalCleaned > 0) {
            ValueAnimator.ofFloat(totalCleaned.toFloat(), 0.0f).apply {
                addUpdateListener { anim ->
                    try {
                        val value = anim.animatedValue
                        if (value is Float) {
                            binding.cacheSize.text = formatSize(value.toLong())
                        }
                    } catch (e: Exception) {

                    }
                }
                duration = 4500L
            }.start()
        } else if (!scanningNames) {
            scanningNames = true
            scanNextApp()
        }
        // Playback starts only after the listener is attached, so its end is always seen.
        animationView.playAnimation()
    }

    /**
     * Self-rescheduling loop: each run posts the next one 50 ms later, until the activity is
     * finishing or an exception escapes before the reschedule.
     */
    private fun scanNextApp() {
        // Reads one line of a placeholder file; the result is not used.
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
                val line = reader.readLine()
                val tokens = line.split(" +".toRegex()).toTypedArray()
            } while (tokens.size < 0)
        } catch (e: Exception) {
        } finally {
            try {
                reader?.close()
            } catch (e: Exception) {
            }
        }
        var targetText = binding.appName
        // Type 0 shows names in cacheSize under a fixed status line; other types use appName.
        // Because the type is checked on each pass, the target moves to cacheSize once a type 3
        // run has become type 0.
        if (this.cleanType == 0) {
            targetText = binding.cacheSize
            binding.appName.setText("深度扫描运行中...")
        }
        targetText.postDelayed({
            // This is the only normal exit: once finish has been called, no further run is posted.
            if (isFinishing) {
                return@postDelayed
            }
            val appInfo = try {
                // random() throws on an empty list. The catch turns that into null, which shows
                // the fallback text.
                activeProcesses.random()
            } catch (e: Exception) {
                null
            }

            try {
                // Services and installed apps give a package name, but running processes give a
                // process name. Example: "com.example:remote" is not a package, so getAppName
                // returns it unchanged.
                val name = when (appInfo) {
                    is ApplicationInfo -> appInfo.packageName
                    is ActivityManager.RunningServiceInfo -> appInfo.service.packageName
                    is ActivityManager.RunningAppProcessInfo -> appInfo.processName
                    else -> "程序运行中"
                }
                targetText.setText(getAppName(this, name))

                // The next run is posted only after the text is set. An exception above this line
                // ends the loop for good.
                scanNextApp()
            } catch (e: Exception) {
            }
        }, 50)
    }

    /**
     * Returns the app label for the given package, or the input string itself on any failure, such
     * as an unknown or non-package name.
     */
    fun getAppName(context: Context, packageName: String): String {
        // Reads one line of a placeholder file; the result is not used.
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
                val line = reader.readLine()
                val tokens = line.split(" +".toRegex()).toTypedArray()
            } while (tokens.size < 0)
        } catch (e: Exception) {
        } finally {
            try {
                reader?.close()
            } catch (e: Exception) {
            }
        }
        return try {
            val packageManager = context.packageManager
            val appInfo = packageManager.getPackageInfo(packageName, 0)
            appInfo.applicationInfo.loadLabel(packageManager).toString()
        } catch (e: Exception) {
            packageName
        }
    }

    /**
     * Formatting is fully delegated to FileSizeFormatter and is used for each countdown frame.
     */
    fun formatSize(size: Long): String = FileSizeFormatter.formatSize(size)

    companion object {
        // With the defaults (type 0, count 0), the cleaning animation runs with the name loop
        // instead of a countdown.
        fun launch(context: Context, type: Int = 0, totalCleaned: Long = 0L) {
            // Reads one line of a placeholder file; the result is not used.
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
                    val line = reader.readLine()
                    val tokens = line.split(" +".toRegex()).toTypedArray()
                } while (tokens.size < 0)
            } catch (e: Exception) {
            } finally {
                try {
                    reader?.close()
                } catch (e: Exception) {
                }
            }
            // The extra keys "type" and "totalCleaned" must match the ones read in initView.
            val intent = Intent(context, FeatureCleanLottieActivity::class.java).apply {
                putExtra("type", type)
                putExtra("totalCleaned", totalCleaned)
            }
            // The activity is started from the caller's context with no extra intent flags.
            context.startActivity(intent)
        }
    }
}
