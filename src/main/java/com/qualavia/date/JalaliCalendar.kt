/*
 * Converts Gregorian dates to Jalali by counting days since 1 January 1600 and splitting them into
 * Jalali 33-year, 4-year and single-year cycles from year 979. formatDate feeds it from a Calendar
 * and prints the year and the 1-based month.
 */
package com.qualavia.date

import java.util.Calendar
import java.util.Date

/**
 * Gregorian to Jalali (Persian) conversion. Months count from 0 on both sides.
 */
class JalaliCalendar {
    companion object {
        private val gregorianDaysInMonth = intArrayOf(31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31)
        private val jalaliDaysInMonth = intArrayOf(31, 31, 31, 31, 31, 31, 30, 30, 30, 30, 30, 29)

        @JvmStatic
        fun gregorianToJalali(gregorian: JalaliDate): JalaliDate {
            val gy = gregorian.year - 1600
            val gm = gregorian.month
            val gd = gregorian.day - 1
            var gDayNo = 365 * gy + (gy + 3) / 4 - (gy + 99) / 100 + (gy + 399) / 400
            for (i in 0 until gm) gDayNo += gregorianDaysInMonth[i]
            // The leap test on gy matches the real year's, since 1600 divides by 400.
            if (gm > 1 && ((gy % 4 == 0 && gy % 100 != 0) || gy % 400 == 0)) gDayNo++
            gDayNo += gd
            // Example: 2024-03-20 gives gDayNo 154942 and jDayNo 154863 = 12·12053 + 7·1461, so
            // the result is Jalali 1403, month 0, day 1.
            var jDayNo = gDayNo - 79
            val jNp = jDayNo / 12053
            jDayNo %= 12053
            var jy = 979 + 33 * jNp + 4 * (jDayNo / 1461)
            jDayNo %= 1461
            // Only the first year of a 4-year block has 366 days.
            if (jDayNo >= 366) {
                jy += (jDayNo - 1) / 365
                jDayNo = (jDayNo - 1) % 365
            }
            var i = 0
            // Stops at month 11, which takes the rest.
            while (i < 11 && jDayNo >= jalaliDaysInMonth[i]) {
                jDayNo -= jalaliDaysInMonth[i]
                i++
            }
            return JalaliDate(jy, i, jDayNo + 1)
        }

        /**
         * The Jalali year and month of a date, as "yyyy/MM" (the chart's month labels).
         */
        @JvmStatic
        fun formatDate(date: Date): String {
            val calendar = Calendar.getInstance()
            calendar.time = date
            val jalali = gregorianToJalali(
                JalaliDate(calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH])
            )
            return String.format(java.util.Locale.US, "%04d/%02d", jalali.year, jalali.month + 1)
        }
    }
}
