/*
 * Runs a QR scanning screen that reads codes from the camera or from a picked gallery image and
 * shows each result in a dialog. The scanner view is started in onStart and stopped in onStop. Its
 * delegate callbacks send decoded text, camera errors and brightness changes back here. A picked
 * image's Uri is turned into a file path through the media or downloads providers before decoding.
 * The alertDialog field gates scanning: while it shows, new results are dropped, and dismissing it
 * resumes spotting.
 */
package com.jaldatra.featuremore.module.qrcode

import android.Manifest
import android.annotation.TargetApi
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.DocumentsContract
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import cn.bingoogolapple.qrcode.core.QRCodeView
import com.norbetro.qingliyijian.ClickDebouncer
import com.norbetro.qingliyijian.binding.QrScanBinding
import com.norbetro.qingliyijian.app.util.common.BaseBindingActivity
import com.norbetro.qingliyijian.common.lib.core.UrlUtils
import com.norbetro.qingliyijian.app.util.common.analytics.LogUtils
import com.norbetro.qingliyijian.app.util.common.absHashCode
import com.norbetro.qingliyijian.app.util.common.show
import com.wangwangcleanmaster.wangcaifastclean.R

class QrScanActivity : BaseBindingActivity<QrScanBinding>(), QRCodeView.Delegate {

    /**
     * Non-null while a result dialog exists; the dismiss listener clears it unless the activity is
     * finishing.
     */
    var alertDialog: AlertDialog? = null

    override fun createBinding(): QrScanBinding {
        return QrScanBinding.inflate(layoutInflater)
    }

    /**
     * Registered as a property so registration happens before the activity starts, as the Activity
     * Result API requires. A null Uri (picker cancelled) does nothing; when no file path can be
     * resolved, the Uri's own path is decoded instead.
     */
    private val imagePickerLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        uri?.let {
            var imagePath = getImagePath(uri)
            if (imagePath.isNullOrEmpty()) {
                imagePath = uri.path
            }
            LogUtils.logInfo(imagePath.toString(), "qr_image")
            binding.featureQrScanZxingview.decodeQRCode(imagePath)
        }
    }
    /**
     * Runs a query with the given selection and returns the DATA column of the first row as a file
     * path.
     */
    private fun getDataColumn(uri: Uri, selection: String?): String? {
        val cursor = contentResolver.query(uri, null, selection, null, null)
        var path: String? = null
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // Only the first row is read; a missing cursor, an empty result or a provider with
                // no data column gives null.
                val index = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA)
                if (index >= 0) path = cursor.getString(index)
            }
            cursor.close()
        }
        return path
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private fun getImagePath(uri: Uri?): String? {
        uri ?: return null

        // Document Uris are resolved by provider authority and return here, so the scheme checks
        // below only see other Uris.
        if (DocumentsContract.isDocumentUri(this, uri)) {
            val docId = DocumentsContract.getDocumentId(uri)
            return when (uri.authority) {
                "com.android.providers.media.documents" -> {
                    // Media document ids take the form type:id; for example, "image:42" gives
                    // "42", which is queried as "_id=42" against the external images table.
                    val id = docId.split(":".toRegex()).toTypedArray()[1]
                    getDataColumn(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_id=$id")
                }
                "com.android.providers.downloads.documents" -> {
                    // A downloads document id is parsed as a long and appended to the public
                    // downloads content Uri, for example ".../public_downloads/17".
                    val contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), java.lang.Long.valueOf(docId))
                    getDataColumn(contentUri, null)
                }
                else -> null
            }
        }

        // Scheme matching ignores case. Content Uris are queried for their DATA column, file Uris
        // give their path directly, and any other scheme gives null.
        return when {
            "content".equals(uri.scheme, true) -> getDataColumn(uri, null)
            "file".equals(uri.scheme, true) -> uri.path
            else -> null
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.featureQrScanZxingview.setDelegate(this)
        binding.featureQrScanBack.setOnClickListener { onBackPressed() }
        // The button's tag holds the flashlight state: null means off and "on" means on. When
        // ClickDebouncer reports a click as too soon, a toast is shown and the state stays as it
        // was.
        binding.featureQrScanFlashlight.setOnClickListener {
            if (ClickDebouncer.isDebounced()) {
                getString(R.string.frequent_operation_please_try_again_later).show()
                return@setOnClickListener
            }
            if (binding.featureQrScanFlashlight.tag == null) {
                binding.featureQrScanFlashlight.setImageResource(R.drawable.flashlight_on)
                binding.featureQrScanFlashlight.tag = "on"
                binding.featureQrScanZxingview.openFlashlight()
            } else {
                binding.featureQrScanFlashlight.setImageResource(R.drawable.flashlight_off)
                binding.featureQrScanFlashlight.tag = null
                binding.featureQrScanZxingview.closeFlashlight()
            }
        }
        binding.featureQrScanAlbum.setOnClickListener {
            // The request code is a hash of a fixed string; onRequestPermissionsResult recomputes
            // it from the same string to recognise this request.
            askPermission(
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE),
                "featureQrScanAlbum".absHashCode()
            ) {
                openImagePicker()
            }
        }
    }

    private fun openImagePicker() {
        imagePickerLauncher.launch("image/*")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the scanner view's resources after the base class teardown.
        binding.featureQrScanZxingview.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the request code is compared here, so the picker opens on any result for that code.
        if (requestCode == "featureQrScanAlbum".absHashCode())openImagePicker()
    }

    override fun onStart() {
        super.onStart()
        // The camera starts on every onStart and stops on every onStop.
        binding.featureQrScanZxingview.startCamera()
        binding.featureQrScanZxingview.startSpotAndShowRect()
    }

    override fun onStop() {
        super.onStop()
        // Undoes onStart in reverse order: spotting stops before the camera does.
        binding.featureQrScanZxingview.stopSpotAndHiddenRect()
        binding.featureQrScanZxingview.stopCamera()
    }

    override fun onScanQRCodeOpenCameraError() {
        LogUtils.logInfo("打开相机出错")
    }

    override fun onScanQRCodeSuccess(result: String?) {
        LogUtils.logInfo(result.toString())
        // Results that arrive while a dialog is showing are dropped. An empty result restarts
        // spotting and shows no dialog.
        if (alertDialog?.isShowing == true) return
        if (result.isNullOrEmpty()) {
            binding.featureQrScanZxingview.startSpot()
            return
        }

        val builder = AlertDialog.Builder(this).apply {
            setTitle(getString(R.string.scan_result))
            setMessage(result)
            setNegativeButton("取消") { _, _ -> }
            setPositiveButton("复制") { _, _ ->
                try {
                    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(ClipData.newPlainText(getString(R.string.qr_scan), result))
                    getString(R.string.has_copyed).show()
                } catch (_: Exception) {
                }
            }
            if (result.startsWith("http://") || result.startsWith("https://")) {
                setNeutralButton("打开") { _, _ ->
                    this@QrScanActivity.getActivityContext()
                    UrlUtils.openUrl(this@QrScanActivity, result)
                }
            }
        }

        alertDialog = builder.create().apply {
            // Dismissing by any button clears the field and resumes spotting. This is skipped
            // while the activity is finishing, so the scanner is not restarted during teardown.
            setOnDismissListener {
                if (!isFinishing) {
                    alertDialog = null
                    binding.featureQrScanZxingview.startSpot()
                }
            }
        }
        alertDialog?.show()
    }

    /**
     * Appends the darkness tip once while the scene is dark. When light returns, the text is cut
     * at the tip's first occurrence, so "Align code" plus the tip goes back to "Align code".
     */
    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {
        val scanBoxView = binding.featureQrScanZxingview.scanBoxView
        val tipText = scanBoxView.tipText
        val tip = "\n环境过暗，请打开闪光灯"
        if (isDark) {
            if (!tipText.contains(tip)) {
                scanBoxView.tipText = "$tipText$tip"
            }
        } else {
            if (tipText.contains(tip)) {
                scanBoxView.tipText = tipText.substring(0, tipText.indexOf(tip))
            }
        }
    }

    companion object {
        /**
         * Starts the screen with a plain explicit intent that carries no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, QrScanActivity::class.java))
        }
    }
}
