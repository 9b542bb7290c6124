/*
 * Lets the user type text, turns it into a QR code image and shares that image. Generate checks
 * the input, hides the keyboard and encodes the text on the IO dispatcher. It then switches to
 * Main, shows the bitmap through Glide, reveals the share button and keeps the bitmap in qrBitmap.
 * Share reads that field and saves it as an image to get a URI to send, and onDestroy recycles it.
 */
package com.jaldatra.featuremore.module.qrcode

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.norbetro.qingliyijian.binding.ActivityQrCreateBinding
import com.norbetro.qingliyijian.app.util.common.BaseBindingActivity
import com.norbetro.qingliyijian.app.util.common.show
import com.wangwangcleanmaster.wangcaifastclean.R
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class QrCreateActivity : BaseBindingActivity<ActivityQrCreateBinding>() {

    /**
     * Last successfully encoded code; stays null until a generate succeeds, and both share and
     * destroy check it first.
     */
    var qrBitmap: Bitmap? = null

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, QrCreateActivity::class.java))
        }
    }

    override fun createBinding(): ActivityQrCreateBinding {
        return ActivityQrCreateBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.back.setOnClickListener(::onBackClick)
        binding.generate.setOnClickListener{onGenerateClick(binding,it)}
        binding.share.setOnClickListener(::onShareClick)
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // The isRecycled check avoids recycling twice, and any exception is swallowed so
            // destroy still completes.
            if (qrBitmap != null && !qrBitmap!!.isRecycled) {
                qrBitmap?.recycle()
            }
        } catch (e: Exception) {
        }
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun onGenerateClick(binding: ActivityQrCreateBinding,view: View) {
        val content = binding.input.text

        // Null or empty text shows a message and returns before any encoding starts.
        if (content.isNullOrEmpty()) {
            getString(R.string.please_input_content).show()
            return
        }

        val focusView = this.currentFocus
        // The keyboard is dismissed only when some view holds focus, since its window token comes
        // from that view.
        if (focusView != null) {
            val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(currentFocus!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            currentFocus!!.clearFocus()
        }
        lifecycleScope.launch {
            val qrBitmap = withContext(Dispatchers.IO) {
                try {
                    // The requested size is the image view's current height in pixels, so a 600 px
                    // tall view asks for a 600 px code; an encoding error gives null.
                    QRCodeEncoder.syncEncodeQRCode(binding.input.text.toString(), binding.qrImage.height)
                } catch (e: Exception) {
                    null
                }
            }
            // On null, the old image, share button and stored bitmap are left unchanged.
            if (qrBitmap != null) {
                withContext(Dispatchers.Main) {
                    getActivity()
                    Glide.with(this@QrCreateActivity)
                        .load(qrBitmap)
                        .into(binding.qrImage)
                    binding.share.visibility = View.VISIBLE
                    this@QrCreateActivity.qrBitmap = qrBitmap
                }
            }
        }
    }

    private fun onShareClick(view: View) {
        try {

            if (qrBitmap != null) {
                // insertImage saves the bitmap to the shared image store and returns its URI as a
                // string; any exception while saving or sharing lands in the catch and shows a
                // message.
                val imageUri = Uri.parse(
                    MediaStore.Images.Media.insertImage(
                        contentResolver,
                        qrBitmap,
                        null,
                        null
                    )
                )
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri)
                shareIntent.type = "image/*"
                startActivity(Intent.createChooser(shareIntent, "分享二维码"))
            }
        } catch (e: Exception) {
            "分享失败".show()
        }
    }

}
