// Stand-in for the QR library's cn.bingoogolapple.qrcode.core.ScanBoxView: shows the scan tip.
package cn.bingoogolapple.qrcode.core

import android.content.Context
import android.widget.TextView

class ScanBoxView(context: Context) : TextView(context) {

    var tipText: String
        get() = text.toString()
        set(value) {
            text = value
        }
}
