package com.norbetro.qingliyijian

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

// The builder calls that PrivacyActivity's decline dialog is written with.

fun AlertDialog.Builder.以万物为刍狗12(title: CharSequence): AlertDialog.Builder = setTitle(title)

fun AlertDialog.Builder.以万物为刍狗6(message: CharSequence): AlertDialog.Builder = setMessage(message)

fun AlertDialog.Builder.以万物为刍狗10(text: CharSequence, listener: DialogInterface.OnClickListener): AlertDialog.Builder =
    setPositiveButton(text, listener)

fun AlertDialog.Builder.以万物为刍狗7(text: CharSequence, listener: DialogInterface.OnClickListener): AlertDialog.Builder =
    setNegativeButton(text, listener)

fun AlertDialog.Builder.以万物为刍狗13(): AlertDialog = show()
