// Stand-in for the QR library's cn.bingoogolapple.qrcode.core.QRCodeView, whose served versions
// lack what the app calls. decodeQRCode really decodes the picture file. The camera and the
// flashlight are a device: their calls are a plain stand-in with no preview and do nothing.
package cn.bingoogolapple.qrcode.core

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout

abstract class QRCodeView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    interface Delegate {
        fun onScanQRCodeSuccess(result: String?)

        fun onScanQRCodeOpenCameraError()

        fun onCameraAmbientBrightnessChanged(isDark: Boolean)
    }

    private var delegate: Delegate? = null

    val scanBoxView = ScanBoxView(context).also { addView(it) }

    fun setDelegate(delegate: Delegate?) {
        this.delegate = delegate
    }

    /** The text of the QR code in [bitmap], or null when it holds none. */
    protected abstract fun processBitmap(bitmap: Bitmap): String?

    /**
     * Reads the picture at [picturePath] off the main thread and hands its text, or null, to the
     * delegate on the main thread.
     */
    fun decodeQRCode(picturePath: String?) {
        Thread {
            val bitmap = picturePath?.let { BitmapFactory.decodeFile(it) }
            val result = bitmap?.let { processBitmap(it) }
            Handler(Looper.getMainLooper()).post { delegate?.onScanQRCodeSuccess(result) }
        }.start()
    }

    /**
     * These calls do nothing in this stub, unlike the library, where startCamera opens the camera
     * preview and the flashlight calls switch the torch.
     */
    fun startCamera() {}

    fun stopCamera() {}

    fun startSpot() {}

    fun startSpotAndShowRect() {}

    fun stopSpotAndHiddenRect() {}

    fun openFlashlight() {}

    fun closeFlashlight() {}

    fun onDestroy() {}
}
