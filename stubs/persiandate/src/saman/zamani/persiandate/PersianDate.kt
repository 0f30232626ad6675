// A stand-in for saman.zamani.persiandate, because the package is not served by any registry.
// It holds only the members this app calls.
package saman.zamani.persiandate

import java.util.Calendar
import java.util.Date

class PersianDate(timeInMilliSecond: Long) {
    constructor(date: Date) : this(date.time)

    val grgCalendar: Calendar = Calendar.getInstance().apply { timeInMillis = timeInMilliSecond }
    val shYear: Int
    val shMonth: Int // 1..12
    val shDay: Int
    val hour: Int get() = grgCalendar[Calendar.HOUR_OF_DAY]
    val minute: Int get() = grgCalendar[Calendar.MINUTE]
    val second: Int get() = grgCalendar[Calendar.SECOND]

    init {
        val gy = grgCalendar[Calendar.YEAR] - 1600
        val gm = grgCalendar[Calendar.MONTH]
        var dayNo = 365 * gy + (gy + 3) / 4 - (gy + 99) / 100 + (gy + 399) / 400
        for (i in 0 until gm) dayNo += GRG_DAYS[i]
        if (gm > 1 && ((gy % 4 == 0 && gy % 100 != 0) || gy % 400 == 0)) dayNo++
        dayNo += grgCalendar[Calendar.DAY_OF_MONTH] - 1 - 79
        val np = dayNo / 12053
        dayNo %= 12053
        var jy = 979 + 33 * np + 4 * (dayNo / 1461)
        dayNo %= 1461
        if (dayNo >= 366) {
            jy += (dayNo - 1) / 365
            dayNo = (dayNo - 1) % 365
        }
        var m = 0
        while (m < 11 && dayNo >= SH_DAYS[m]) dayNo -= SH_DAYS[m++]
        shYear = jy
        shMonth = m + 1
        shDay = dayNo + 1
    }

    private companion object {
        val GRG_DAYS = intArrayOf(31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31)
        val SH_DAYS = intArrayOf(31, 31, 31, 31, 31, 31, 30, 30, 30, 30, 30, 29)
    }
}
