/*
 * Drives the QR creation screen. A click with empty input must only toast, leaving no bitmap and a
 * hidden share button. A real text must give a bitmap that decodes back to the same text and is as
 * tall as the image view. Sharing must open a chooser around a send intent whose stream points at
 * a stored image that decodes to the text again.
 */
package com.jaldatra.featuremore.module.qrcode

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.norbetro.qingliyijian.Host
import com.norbetro.qingliyijian.MediaStoreProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class QrCreateActivityTest {

    /**
     * Copies every pixel into an ARGB array for HybridBinarizer and QRCodeReader. This checks the
     * drawn pixels rather than any field the screen keeps; decode throws when no code is found,
     * which fails the test.
     */
    private fun decode(bitmap: Bitmap): String {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
    }

    @Test
    fun createsAQrCodeOfTheTextAndSharesIt() {
        val activity = Robolectric.buildActivity(QrCreateActivity::class.java).setup().get()
        val binding = activity.binding

        binding.generate.performClick()
        // A full second of looper time passes before the checks, so a delayed bitmap or share
        // button would still be caught.
        Host.idle(java.time.Duration.ofSeconds(1))
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast())
        assertNull(activity.qrBitmap)
        assertEquals(View.GONE, binding.share.visibility)

        binding.input.setText("https://example.com/二维码")
        binding.generate.performClick()
        Host.idleUntil { activity.qrBitmap != null }
        assertEquals("https://example.com/二维码", decode(activity.qrBitmap!!))
        assertEquals(binding.qrImage.height, activity.qrBitmap!!.height)
        assertEquals(View.VISIBLE, binding.share.visibility)

        // Registered before the share click so the image the share step stores lands here, where
        // file() turns the EXTRA_STREAM uri back into the written file.
        val mediaStore = Robolectric.setupContentProvider(MediaStoreProvider::class.java, MediaStore.AUTHORITY)
        binding.share.performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("image/*", share.type)
        val image = BitmapFactory.decodeFile(mediaStore.file(share.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!).path)
        assertEquals("https://example.com/二维码", decode(image))
    }
}
