/*
 * Gives every bound screen the same start-up: optional FLAG_SECURE, the subclass's binding
 * inflated as content, initView, then a subscription to EventLiveData. Each event that arrives
 * afterwards is relaunched on the main thread and passed to onEvent, with failures logged rather
 * than thrown. Permission results are posted on the same bus, so every subscribed screen sees each
 * result.
 */
package com.norbetro.qingliyijian.app.util.common

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.norbetro.qingliyijian.app.util.common.analytics.LogUtils
import com.norbetro.qingliyijian.app.util.common.event.EventLiveData
import com.norbetro.qingliyijian.app.util.common.event.EventMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * T is the subclass's generated ViewBinding, and createBinding decides which layout it inflates.
 */
abstract class BaseBindingActivity<T : ViewBinding> : PermissionActivity(), Observer<EventMessage> {

    /**
     * Assigned in onCreate, so reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding : T

    /**
     * Rebroadcasts every permission result on EventLiveData, so any observer can react to it.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Posted after super, so PermissionActivity handles the result first; the event carries
        // requestCode, permissions and grantResults in that order.
        EventLiveData.post("BASE_EVENT_PERMISSION_RESULT", requestCode, permissions, grantResults)
    }

    abstract fun createBinding() : T
    abstract fun initView(savedInstanceState: Bundle?)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            // Outside debug mode, FLAG_SECURE blocks screenshots and recent-apps thumbnails. An
            // exception here skips the flag without stopping onCreate.
            if (!AppStatusHelper.debugMode) {
                window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            }
        } catch (e: Exception) {
        }

        // The binding must exist before setContentView, and initView runs after it so views are
        // attached. Observing comes last, so events never reach a half-initialised screen.
        binding = createBinding()
        setContentView(binding.root)
        initView(savedInstanceState)
        EventLiveData.observe(this, this)
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * This class never calls it; subclasses call or override it. Any exception leaves the window
     * as it was.
     */
    protected open fun applyImmersiveUi() {
        try {
            // Below API 12 neither branch runs and the window is left alone. API 12 to 18 sets
            // only the two hiding flags, since SYSTEM_UI_FLAG_IMMERSIVE needs KitKat.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1 && Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2)
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Hides the navigation and status bars, and keeps the layout sized as if they were
                // shown.
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_IMMERSIVE or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                // Lets content draw behind the navigation bar when the bar reappears.
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            }
        } catch (e: Exception) {
        }
    }

    fun setFullScreen(){
        // requestWindowFeature throws once content is set, so this must run before onCreate
        // reaches setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Passing FLAG_FULLSCREEN as both value and mask sets that one bit and leaves the window's
        // other flags untouched.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    override fun onChanged(event: EventMessage?) {
        // Null events are dropped.
        event ?: return
        // Runs on the main thread in lifecycleScope, so work is cancelled on destroy. Exceptions
        // are logged, never rethrown.
        lifecycleScope.launch(Dispatchers.Main) {
            try {
                // Subclasses override onEvent to handle the events they care about; the default
                // ignores all of them.
                onEvent(event)
            } catch (e: Exception) {
                LogUtils.logError(e)
            }
        }
    }

    open fun onEvent(event: EventMessage) {
    }

    /**
     * Called before a screen leaves for the next one; nothing to do by default.
     */
    open fun beforeLeave() {
    }

}
