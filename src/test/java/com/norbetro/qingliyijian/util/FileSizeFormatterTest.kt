/*
 * Tests that FileSizeFormatter.formatSize divides by 1024 and steps to the next unit once the
 * value reaches 1000, so 1000 bytes give 0.98KB. Values up to 10 keep two decimals, values up to
 * 100 keep one, and larger values keep none.
 */
package com.norbetro.qingliyijian.util

import org.junit.Assert.assertEquals
import org.junit.Test

class FileSizeFormatterTest {

    @Test
    fun unitStepsUpAtOneThousandOfTheUnitBelow() {
        assertEquals("0.49KB", FileSizeFormatter.formatSize(500L))
        assertEquals("0.98KB", FileSizeFormatter.formatSize(1000L))
        assertEquals("999KB", FileSizeFormatter.formatSize(999L * 1024))
        assertEquals("0.98MB", FileSizeFormatter.formatSize(1000L * 1024))
        assertEquals("1.50MB", FileSizeFormatter.formatSize(1572864L))
        assertEquals("0.98GB", FileSizeFormatter.formatSize(1000L * 1024 * 1024))
        assertEquals("3.00GB", FileSizeFormatter.formatSize(3L * 1024 * 1024 * 1024))
    }

    @Test
    fun largerNumbersGetFewerDecimals() {
        // 153907 / 1024 is about 150.3, which is over 100, so it rounds to 150KB with no decimals.
        assertEquals("150KB", FileSizeFormatter.formatSize(153907L))
        assertEquals("100.0KB", FileSizeFormatter.formatSize(100L * 1024))
        assertEquals("12.3KB", FileSizeFormatter.formatSize(12636L))
        assertEquals("10.00KB", FileSizeFormatter.formatSize(10L * 1024))
        assertEquals("3.46KB", FileSizeFormatter.formatSize(3539L))
    }
}
