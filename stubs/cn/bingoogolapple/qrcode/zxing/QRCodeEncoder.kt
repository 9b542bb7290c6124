// Stand-in for the QR library's cn.bingoogolapple.qrcode.zxing.QRCodeEncoder, whose served
// versions lack what the app calls: encodes a real QR code with com.google.zxing:core.
package cn.bingoogolapple.qrcode.zxing

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

object QRCodeEncoder {

    /**
     * A size x size bitmap of the QR code for [content], black modules on white.
     */
    @JvmStatic
    fun syncEncodeQRCode(content: String, size: Int): Bitmap {
        val hints = mapOf(EncodeHintType.CHARACTER_SET to "UTF-8", EncodeHintType.MARGIN to 1)
        // A failed encode throws here, unlike the library, whose syncEncodeQRCode catches the
        // failure and returns null.
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints)
        val pixels = IntArray(size * size) { i ->
            if (matrix.get(i % size, i / size)) Color.BLACK else Color.WHITE
        }
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
    }
}
