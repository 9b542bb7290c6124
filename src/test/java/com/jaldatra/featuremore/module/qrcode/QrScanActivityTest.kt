/*
 * Exercises the QR scan screen's album path and its small controls. pick() plays the album flow in
 * the order the screen needs it: the tap, the storage permission request and grant, the image
 * picker intent and the picked result. dialog() then waits for the result dialog, which comes
 * later than the result. PickedProvider answers the screen's queries for picked uris, so the row
 * it returns steers how the screen finds the picture's file. picture() writes real PNG files, so
 * decoding runs on genuine pixels.
 */
package com.jaldatra.featuremore.module.qrcode

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.content.pm.ResolveInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder
import com.norbetro.qingliyijian.Host
import com.norbetro.qingliyijian.app.util.common.absHashCode
import com.wangwangcleanmaster.wangcaifastclean.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class QrScanActivityTest {

    /**
     * JUnit makes a new instance for each test method, so every test gets a fresh screen. setup()
     * takes it through resume, so its binding and views are ready.
     */
    private val activity = Robolectric.buildActivity(QrScanActivity::class.java).setup().get()

    /** A provider of picked pictures: answers each query with one row, [row], and keeps its cursors. */
    class PickedProvider : ContentProvider() {
        // Keys become the cursor's columns and values its single row, in the map's order. Set it
        // before the pick that queries it.
        var row = mapOf<String, String>()
        // Every cursor handed out is kept so a test can check the screen closed it.
        val cursors = mutableListOf<Cursor>()
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor =
            MatrixCursor(row.keys.toTypedArray()).apply { addRow(row.values.toList()) }.also { cursors += it }
        override fun getType(uri: Uri) = "image/png"
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
    }

    /**
     * PNG is lossless and ignores the quality of 100, so every QR module survives the round trip
     * through the file.
     */
    private fun picture(bitmap: Bitmap): Uri {
        val file = File.createTempFile("picture", ".png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    /** Taps the album button, grants the permission it asks for and picks [uri]. */
    private fun pick(uri: Uri) {
        activity.binding.featureQrScanAlbum.performClick()
        val request = shadowOf(activity).lastRequestedPermission
        // The request must carry the absHashCode of the text featureQrScanAlbum as its code. The
        // result callback below passes that same code back.
        assertEquals("featureQrScanAlbum".absHashCode(), request.requestCode)
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, request.requestedPermissions[0])
        // Both the shadow grant and the callback are given, so the picker starts whether the
        // screen trusts the callback or checks the permission again.
        shadowOf(Host.app).grantPermissions(*request.requestedPermissions)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED))
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        assertEquals("image/*", picker.intent.type)
        // The picked uri goes back as the result's data, the way an image picker returns it.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))
    }

    private fun dialog(): AlertDialog {
        // The looper runs in 100 ms steps until the screen's dialog is showing, because decoding
        // finishes after the picker result.
        Host.idleUntil { activity.alertDialog?.isShowing == true }
        return activity.alertDialog!!
    }

    @Test
    fun aPickedQrCodeShowsItsTextToCopyOrOpen() {
        val url = "https://example.com/扫码"
        // 300 is the side of the encoded square bitmap in pixels.
        pick(picture(QRCodeEncoder.syncEncodeQRCode(url, 300)))
        val dialog = dialog()
        assertEquals(url, dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Positive copies the text: the clipboard holds it, the copied toast shows and the
        // screen's dialog reference becomes null.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Host.idle(Duration.ZERO)
        val clipboard = Host.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(url, clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals(Host.app.getString(R.string.has_copyed), ShadowToast.getTextOfLatestToast())
        assertNull(activity.alertDialog)

        // A second pick must build a new dialog, because the reference was cleared.
        pick(picture(QRCodeEncoder.syncEncodeQRCode(url, 300)))
        val second = dialog()
        // The started-intent queue still holds the picker intents, so it is cleared to make the
        // next read return the neutral button's view intent.
        shadowOf(activity).clearNextStartedActivities()
        // Neutral opens the decoded text as a uri with ACTION_VIEW.
        second.getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        Host.idle(Duration.ZERO)
        val view = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals(Uri.parse(url), view.data)
    }

    @Test
    fun aPictureFromDownloadsIsReadFromTheFileItsProviderNames() {
        // Listing this authority as a documents provider below makes
        // DocumentsContract.isDocumentUri accept the picked uri.
        val authority = "com.android.providers.downloads.documents"
        val documents = ResolveInfo().apply { providerInfo = ProviderInfo().also { it.authority = authority } }
        shadowOf(Host.app.packageManager).addResolveInfoForIntent(Intent(DocumentsContract.PROVIDER_INTERFACE), documents)
        // The document with id 7 is resolved through the provider at authority downloads. Its DATA
        // column names the PNG file, and the dialog shows that file's code.
        val downloads = Robolectric.setupContentProvider(PickedProvider::class.java, "downloads")
        downloads.row = mapOf(MediaStore.Files.FileColumns.DATA to picture(QRCodeEncoder.syncEncodeQRCode("下载", 300)).path!!)
        pick(DocumentsContract.buildDocumentUri(authority, "7"))
        assertEquals("下载", dialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    @Test
    fun aPictureWithoutACodeOrAFilePathShowsNoDialog() {
        val blank = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        pick(picture(blank))
        // An absence can't be waited for. Instead, 20 rounds of 20 ms real sleep and 100 ms of
        // looper time let background decoding end before the check.
        repeat(20) { Thread.sleep(20); Host.idle(Duration.ofMillis(100)) }
        assertNull(activity.alertDialog)

        // A provider with no data column, such as a cloud gallery's.
        val cloud = Robolectric.setupContentProvider(PickedProvider::class.java, "cloud.gallery")
        // The row has only a display name and no DATA column. With no path, no dialog may show,
        // yet the one cursor the screen opened must still be closed.
        cloud.row = mapOf(OpenableColumns.DISPLAY_NAME to "a.png")
        pick(Uri.parse("content://cloud.gallery/images/1"))
        repeat(20) { Thread.sleep(20); Host.idle(Duration.ofMillis(100)) }
        assertNull(activity.alertDialog)
        assertTrue(cloud.cursors.single().isClosed)
    }

    @Test
    fun aSecondFlashlightTapWithinHalfASecondIsRefused() {
        // ClickDebouncer reads the wall clock.
        val flashlight = activity.binding.featureQrScanFlashlight
        // Sleeps past the debounce window so a tap from an earlier test doesn't count as a repeat.
        Thread.sleep(600)
        flashlight.performClick()
        // The tag is on while the light is lit and null while it is off, matching the drawable.
        assertEquals("on", flashlight.tag)
        assertEquals(R.drawable.flashlight_on, shadowOf(flashlight.drawable).createdFromResId)
        Thread.sleep(50)
        // This tap comes 50 ms after the first, so it is refused with a toast and the state stays
        // unchanged.
        flashlight.performClick()
        assertEquals(Host.app.getString(R.string.frequent_operation_please_try_again_later), ShadowToast.getTextOfLatestToast())
        assertEquals("on", flashlight.tag)
        Thread.sleep(600)
        flashlight.performClick()
        assertNull(flashlight.tag)
        assertEquals(R.drawable.flashlight_off, shadowOf(flashlight.drawable).createdFromResId)
    }

    @Test
    fun theDarkTipIsAddedOnceAndRemoved() {
        val scanBox = activity.binding.featureQrScanZxingview.scanBoxView
        scanBox.tipText = "将二维码放入框内"
        activity.onCameraAmbientBrightnessChanged(true)
        // A second true must not append the dark hint again. False strips the hint and leaves the
        // tip as it was.
        activity.onCameraAmbientBrightnessChanged(true)
        assertEquals("将二维码放入框内\n环境过暗，请打开闪光灯", scanBox.tipText)
        activity.onCameraAmbientBrightnessChanged(false)
        assertEquals("将二维码放入框内", scanBox.tipText)
    }
}
