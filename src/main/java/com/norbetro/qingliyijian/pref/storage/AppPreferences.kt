/*
 * Provides one app-wide PreferenceStore bound to a fixed preferences file name.
 */
package com.norbetro.qingliyijian.pref.storage

object AppPreferences : PreferenceStore("app_f12908u23c") {
}
