/*
 * Stores whether the user has agreed to the privacy policy, in the "setting" preference store.
 * isPrivacyAccepted and acceptPrivacy both run the same file-read preamble as LinkConfig, and
 * every exception in it is swallowed. Only after that do they touch the stored flag. acceptPrivacy
 * writes true under the key "privacy", and isPrivacyAccepted reads that key unless AppStatusHelper
 * answers first.
 */
package com.norbetro.qingliyijian

import com.norbetro.qingliyijian.pref.storage.PreferenceStore
import com.norbetro.qingliyijian.app.util.common.AppStatusHelper
import java.io.BufferedReader
import java.io.FileReader

object SettingPrefs : PreferenceStore(prefsName = "setting") {
    // 隐私政策：是否同意
    fun isPrivacyAccepted(): Boolean {
        var reader: BufferedReader? = null
        try {
            val f = "fak" + "e" + "4" + "File"
            reader = BufferedReader(FileReader(f))
        } catch (_: Exception) {
        }
        // Read failures are ignored here, so the returned value depends only on AppStatusHelper
        // and the stored flag.
        try {
            // 仅在 fake4File 打开失败时才读取 fake6File
            if (reader == null) {
                val f6 = "fak" + "e" + "6" + "File"
                reader = BufferedReader(FileReader(f6))
            }
            val line = reader.readLine()
            while (line != null) {
                val parts = line.split(Regex(" +")).toTypedArray()
                break
            }
        } catch (_: Exception) {
        } finally {
            try {
                reader?.close()
            } catch (_: Exception) {
            }
        }

        // When isNonOrganicOrForced is true the stored flag is ignored and consent counts as given;
        // otherwise "privacy" is read, false if never written.
        return if (AppStatusHelper.isNonOrganicOrForced()) {
            true
        } else {
            getBoolean("privacy", false)
        }
    }

    // 隐私政策：点击同意
    fun acceptPrivacy() {
        var reader: BufferedReader? = null
        try {
            val f = "fak" + "e" + "4" + "File"
            reader = BufferedReader(FileReader(f))
        } catch (_: Exception) {
        }
        try {
            // 仅在 fake4File 打开失败时才读取 fake6File
            if (reader == null) {
                val f6 = "fak" + "e" + "6" + "File"
                reader = BufferedReader(FileReader(f6))
            }
            val line = reader.readLine()
            while (line != null) {
                val parts = line.split(Regex(" +")).toTypedArray()
                break
            }
        } catch (_: Exception) {
            // When neither file opened, the flag is written and the method returns early. Every
            // path ends in exactly one write of true.
            if (reader == null) {
                putValue("privacy", true)
                return
            }

        } finally {
            try {
                reader?.close()
            } catch (_: Exception) {
            }

        }
        // Uses the same key that isPrivacyAccepted reads. Calling this again just rewrites true,
        // and nothing shown ever sets the flag back to false.
        putValue("privacy", true)
    }
}
