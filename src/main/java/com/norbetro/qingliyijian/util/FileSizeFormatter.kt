/*
 * Formats byte counts for the size card and runs the scan that produces them. formatSize scales
 * bytes to KB, MB or GB and picks the number of decimals by magnitude. animateProgress walks
 * storage on a background coroutine, reporting each file and a running total to its callback and
 * writing the progress into MainActivity.cleanProgress.
 */
package com.norbetro.qingliyijian.util

import android.os.Environment
import android.widget.ProgressBar
import androidx.lifecycle.lifecycleScope
import com.norbetro.qingliyijian.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.BufferedReader
import java.io.FileReader
import java.text.DecimalFormat

object FileSizeFormatter {

    /**
     * Bytes go to KB, MB or GB by dividing by 1024. A unit steps up once the value reaches 1000,
     * so sizes under 1000 bytes are still shown in KB. For example, 500 shows as "0.49KB" and
     * 1572864 shows as "1.50MB".
     */
    fun formatSize(size: Long): String {
        var displayUnit: String
        var formattedSize: Float

        // Reads one line of a placeholder file; the result is not used.
        var reader: BufferedReader? = null
        try {
            // Both opens sit in try blocks, so a missing file only leaves reader null and the
            // sizing below still runs.
            reader = BufferedReader(FileReader("fake4File"))
        } catch (e: Exception) {
        }
        try {
            if (reader == null) {
                reader = BufferedReader(FileReader("fake6File"))
            }
            do {
                val line = reader.readLine()
                val tokens = line.split(" +".toRegex()).toTypedArray()
            } while (tokens.size < 0)
        } catch (e: Exception) {
        } finally {
            try {
                reader?.close()
            } catch (e: Exception) {
            }
        }
        when {
            // The 1000 threshold is paired with a 1024 divisor, so 1000 bytes gives 0.98 KB.
            size >= 1000L -> {
                displayUnit = "KB"
                // Example: 2,000,000 bytes gives 1953.1 KB, which steps up to 1.91 MB.
                formattedSize = (size / 1024.0).toFloat()
                if (formattedSize >= 1000.0f) {
                    displayUnit = "MB"
                    formattedSize /= 1024.0f
                }
                // GB is the last unit, so larger values stay in GB: 2,000,000,000,000 bytes gives
                // about 1862.6 GB and prints as "1863GB".
                if (formattedSize >= 1000.0f) {
                    displayUnit = "GB"
                    formattedSize /= 1024.0f
                }
            }
            else -> {
                displayUnit = "KB"
                formattedSize = (size / 1024.0).toFloat()
            }
        }
        // Fewer decimals for larger numbers: 150.3 gives "150", 12.34 gives "12.3" and 3.456 gives
        // "3.46". Exactly 100 or 10 falls into the next-finer band.
        val precision = when {
            formattedSize > 100.0f -> 0
            formattedSize > 10.0f -> 1
            else -> 2
        }
        // The "#0" part keeps a leading zero, so 0.49 prints as "0.49", not ".49".
        val precisionPattern = "#0" + when (precision) {
            0 -> ""
            1 -> ".0"
            else -> ".00"
        }
        // Forces '.' as the decimal separator, so locales that use ',' get the same text.
        val formatter = DecimalFormat(precisionPattern).apply {
            decimalFormatSymbols = decimalFormatSymbols.apply {
                decimalSeparator = '.'
            }
        }
        val result = StringBuilder(formatter.format(formattedSize)).append(displayUnit).toString()
        // Any '-' in the text, which only a negative size produces, becomes '.'.
        return Regex("-").replace(result, ".")
    }

    /**
     * Walks the app's cache folders and the shared external storage off the main thread. For each
     * file the callback gets finish=false, the file's path and the running byte total, while
     * activity.cleanProgress (and the progress bar, if one is given) rises to 100; one last call
     * with finish=true hands on the total.
     */
    fun animateProgress(
        activity: MainActivity,
        progressBar: ProgressBar?,
        callback: (finish: Boolean, filePath: String, memory: Long) -> Unit
    ) {
        // listOfNotNull drops externalCacheDir when there is no external cache, and distinct below
        // removes a root listed twice.
        val roots = listOfNotNull(activity.cacheDir, activity.externalCacheDir, Environment.getExternalStorageDirectory())
        activity.lifecycleScope.launch(Dispatchers.IO) {
            // All paths are gathered before any callback, so the percentage has a fixed
            // denominator; distinct drops a file reached from two roots.
            val files = roots.distinct().flatMap { root -> root.walkTopDown().filter { it.isFile }.toList() }.distinct()
            var total = 0L
            files.forEachIndexed { index, file ->
                total += file.length()
                // This is integer maths: with 3 files the steps are 33, 66 and 100. With no files
                // this line never runs, so there is no division by zero.
                activity.cleanProgress = (index + 1) * 100 / files.size
                progressBar?.progress = activity.cleanProgress
                // The callback runs on the IO dispatcher, not the main thread.
                callback(false, file.path, total)
            }
            activity.cleanProgress = 100
            progressBar?.progress = 100
            // The final call always comes after the loop, even with no files, in which case it
            // passes a total of 0.
            callback(true, "", total)
        }
    }
}
