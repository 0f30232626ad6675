package com.qualavia.date

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateTimeUtils {
    /**
     * Parses date with pattern in the device time zone; a string that does not match throws.
     */
    @JvmStatic
    fun toTimeZoneDate(date: String, pattern: String): Date =
        SimpleDateFormat(pattern, Locale.US).parse(date)!!
}
