// A stand-in for saman.zamani.persiandate, because the package is not served by any registry.
// It holds only the members this app calls.
package saman.zamani.persiandate

import com.qualavia.date.JalaliCalendar
import com.qualavia.date.JalaliDate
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
        val jalali = JalaliCalendar.gregorianToJalali(
            JalaliDate(grgCalendar[Calendar.YEAR], grgCalendar[Calendar.MONTH], grgCalendar[Calendar.DAY_OF_MONTH])
        )
        shYear = jalali.year
        shMonth = jalali.month + 1
        shDay = jalali.day
    }
}
