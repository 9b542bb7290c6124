/*
 * Shows a string as a short toast at the given gravity, and does nothing until
 * AppStatusHelper.init has set the context.
 */
package com.norbetro.qingliyijian.app.util.common

import android.view.Gravity
import android.widget.Toast

fun String.show(gravity: Int= Gravity.BOTTOM) {
    AppStatusHelper.appContext?.let {
        val toast = Toast.makeText(it, this, Toast.LENGTH_SHORT)
        toast.setGravity(gravity,0,0)
        toast.show()
    }
}
