/*
 * Base activity that gates work behind a runtime permission check and adjusts the status bar.
 * askPermission runs its callback at once when the first listed permission is already granted, or
 * when the device is below API 23. Otherwise it shows the system request and does not run the
 * callback. checkPermission applies the same first-element test without prompting, and
 * hasReadStoragePermission uses it for external storage reads. setStatusBarColor and
 * setLightStatusBar do nothing below the API levels that add the features they set.
 */
package com.norbetro.qingliyijian.app.util.common

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * 权限请求
 */
open class PermissionActivity : AppCompatActivity() {

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Only permissions[0] decides whether to prompt, so an empty array throws. Later entries are
     * sent with the request but never checked here. For example, with [CAMERA, RECORD_AUDIO] and
     * CAMERA already granted, the callback runs without asking for RECORD_AUDIO.
     */
    fun askPermission(
        permissions: Array<String>,
        requestCode: Int,
        callback: (() -> Unit)? = null
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val isGranted =
                ContextCompat.checkSelfPermission(
                    this,
                    permissions[0]
                ) == PackageManager.PERMISSION_GRANTED

            if (isGranted) {
                if (callback != null) {
                    callback()
                }
            } else {
                AppStatusHelper.isNonOrganicOrForced()
                // The callback is not invoked on this path. The user's answer comes back with this
                // requestCode through the activity's permission-result callback.
                ActivityCompat.requestPermissions(this, permissions, requestCode)
            }
        } else {
            if (callback != null) callback()
        }
    }

    /**
     * Returns true below API 23, where permissions are granted at install time; like
     * askPermission, it tests only the first element.
     */
    fun checkPermission(permissions: Array<String>): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ContextCompat.checkSelfPermission(
                this,
                permissions[0]
            ) == PackageManager.PERMISSION_GRANTED
        } else true
    }

    fun hasReadStoragePermission(): Boolean {
        return checkPermission(
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        )
    }

    fun setStatusBarColor(colorInt: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = colorInt
        }
    }

    fun setStatusBarColorRes(resId: Int) {
        setStatusBarColor(ContextCompat.getColor(this, resId))
    }

    fun setLightStatusBar(lightStatusBar: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val decor = window.decorView
            var systemUi = decor.systemUiVisibility
            systemUi =
                if (lightStatusBar) {
                    systemUi or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                } else {
                    // ANDing with the inverted mask clears only the light-status-bar bit and keeps
                    // any other system UI flags already set on the decor view.
                    systemUi and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                }
            decor.systemUiVisibility = systemUi
        }
    }

    /**
     * From LOLLIPOP on, content is laid out under a fully transparent status bar; older releases
     * get the translucent-status flag instead. Any exception is swallowed, so a failure partway
     * leaves whatever flags were already applied.
     */
    fun setTransparentStatusBar() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                var flags = window.decorView.systemUiVisibility
                flags = flags or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                window.decorView.systemUiVisibility = flags
                window.statusBarColor = Color.TRANSPARENT
            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * These View-argument methods match the android:onClick handler signature, so a layout can
     * bind back navigation, or a click that does nothing, directly.
     */
    fun onBackPressed(view: View) {
        onBackPressed()
    }

    fun emptyClick(view: View) {}

    fun getActivity(): PermissionActivity {
        return this
    }

    fun getActivityContext(): Context? {
        return this
    }
}
