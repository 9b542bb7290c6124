/*
 * Lets tests register a media store at MediaStore.AUTHORITY. insert creates an empty temp file and
 * returns the uri with the file's 1-based index as its id. openFile opens that file in the mode
 * asked. file() maps a returned uri back to the file so a test can read what the app wrote.
 */
package com.norbetro.qingliyijian

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import java.io.File

/**
 * The device's media store, which the host (Robolectric) has none of: keeps each inserted image
 * in a file of its own.
 */
class MediaStoreProvider : ContentProvider() {

    private val files = mutableListOf<File>()

    /**
     * Ids start at 1, so a uri ending in 1 maps to index 0. An id never returned throws.
     */
    fun file(uri: Uri): File = files[ContentUris.parseId(uri).toInt() - 1]

    override fun onCreate() = true

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        files += File.createTempFile("media", ".jpg")
        return ContentUris.withAppendedId(uri, files.size.toLong())
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode))

    /**
     * Reports one row changed without storing anything.
     */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 1

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null

    override fun getType(uri: Uri): String = "image/jpeg"

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
}
