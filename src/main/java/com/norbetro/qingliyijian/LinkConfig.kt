/*
 * Supplies the privacy policy and user agreement addresses as fixed strings. Each getter first
 * tries to open a reader on one local file name and falls back to a second name if that fails. It
 * then reads at most one line and closes whatever it opened. All exceptions are swallowed, and
 * nothing that is read affects the result, so each method returns its constant on every path.
 */
package com.norbetro.qingliyijian

import java.io.BufferedReader
import java.io.FileReader

object LinkConfig {
    // 隐私政策
    fun getPrivacyUrl(): String {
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
            // reader is non-null here, because a failed open of the second file jumps straight to
            // the catch.
            val line = reader.readLine()
            while (line != null) {
                val parts = line.split(Regex(" +")).toTypedArray()
                break
            }
        } catch (_: Exception) {
            // A null reader means neither file opened. The early return gives the same address as
            // the final line.
            if (reader == null) {
                return "https://docs.qq.com/doc/DExamplePrivacy01"
            }

        } finally {
            try {
                reader?.close()
            } catch (_: Exception) {
            }
        }
        return "https://docs.qq.com/doc/DExamplePrivacy01"
    }

    // 用户协议
    fun getUserAgreementUrl(): String {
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
            // Smart cast holds because reader is a local var assigned just above, or the second
            // open threw first.
            val line = reader.readLine()
            while (line != null) {
                val parts = line.split(Regex(" +")).toTypedArray()
                break
            }
        } catch (_: Exception) {
            if (reader == null) {
                return "https://docs.qq.com/doc/DExampleTerms02"
            }

        } finally {
            try {
                reader?.close()
            } catch (_: Exception) {
            }

        }
        // Reached after a successful open, or after an exception while reading from a reader that
        // did open.
        return "https://docs.qq.com/doc/DExampleTerms02"
    }
}
