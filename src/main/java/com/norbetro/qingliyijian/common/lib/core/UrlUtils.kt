/*
 * Opens a URL string by starting a view intent for it, so the system chooses which app shows it.
 */
package com.norbetro.qingliyijian.common.lib.core

import android.content.Context
import android.content.Intent
import android.net.Uri

object UrlUtils {

    /**
     * Opens [url] for the user to view, in whatever app handles it.
     */
    fun openUrl(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
