package com.qualavia.date

/**
 * A year, month and day. The month counts from 0, as java.util.Calendar.MONTH does.
 */
data class JalaliDate(val year: Int, val month: Int, val day: Int)
