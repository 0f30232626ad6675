package com.qualavia.date

import com.qualavia.date.model.MilarexDate
import saman.zamani.persiandate.PersianDate
import saman.zamani.persiandate.PersianDateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Utility object for working with Date/Time.
 */
object DateUtils {
    // Language the dates are shown in
    private const val APP_LANGUAGE = "fa"

    /**
     * Converts a date string from the given format to ISO 8601 form.
     *
     * @param isoDate         The input date string.
     * @param originalPattern The current pattern of the date string.
     * @return String the converted date, in Persian form when the app language is Persian,
     * or the input unchanged when it cannot be converted.
     */
    @JvmStatic
    fun convertToIsoString(isoDate: String, originalPattern: String): String {
        // Any failure, including an invalid pattern or an unparseable input, returns isoDate
        // unchanged.
        return try {
            val originalDateFormat = SimpleDateFormat(originalPattern, Locale.getDefault())
            // The input text is read as UTC, while the output offset follows the device time zone.
            originalDateFormat.timeZone = TimeZone.getTimeZone("UTC")
            val targetDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US)
            if (APP_LANGUAGE == "fa") {
                val miladianDate = originalDateFormat.parse(isoDate)
                val miladianNewDate = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(miladianDate)
                toPersianDateString(miladianNewDate)
            } else {
                val date = originalDateFormat.parse(isoDate)
                targetDateFormat.format(date)
            }
        } catch (e: Exception) {
            isoDate
        }
    }

    /**
     * converted date string into given format pattern
     */
    @JvmStatic
    fun formatDateString(dateString: String, targetFormat: String = "yyyy-MM-dd HH:mm"): String {
        var newDateString = dateString
        return try {
            // Drop the fraction of a second and keep the trailing zone marker
            if (newDateString.contains(".")) {
                // The fraction of a second is cut and the trailing Z is restored, so
                // "...T10:15:30.123Z" becomes "...T10:15:30Z". The "Z" fallback is never used,
                // because this only runs when a dot is present.
                newDateString = newDateString.substringBefore(".", "Z") + "Z"
                print("$newDateString \n")
            }
            // Input without the literal trailing Z fails to parse and reaches the catch below.
            val originalDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
            val targetDateFormat = SimpleDateFormat(targetFormat, Locale.getDefault())
            originalDateFormat.timeZone = TimeZone.getTimeZone("UTC")
            val date = originalDateFormat.parse(newDateString)
            if (APP_LANGUAGE == "fa") {
                // toPersianDateString reads only text that starts with "yyyy-MM-dd HH:mm". With
                // any other targetFormat it returns this Gregorian string unchanged.
                val miladianDate = targetDateFormat.format(date)
                toPersianDateString(miladianDate)
            } else {
                targetDateFormat.format(date)
            }
        } catch (e: Exception) {
            // On failure the exception message is returned, not the input, so callers may receive
            // error text in place of a date.
            e.message ?: "error"
        }
    }

    /**
     * Converts a date string to a Persian (Jalali) format date.
     *
     * @param miladianDate The date string in Gregorian format.
     * @return The date string in Persian format.
     */
    @JvmStatic
    fun toPersianDateString(miladianDate: String): String {
        // Locale.US keeps the digits ASCII, whatever the device locale.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
        return try {
            val date: Date? = dateFormat.parse(miladianDate)
            val persianDate = PersianDate(date!!)
            PersianDateFormat("Y-m-d H:i").format(persianDate)
        } catch (e: ParseException) {
            e.printStackTrace()
            miladianDate
        }
    }

    /**
     * Gets the current date and time formatted according to the specified pattern.
     *
     * @param dateFormat The desired date and time pattern.
     * @return MilarexDate object with the current date and time.
     */
    @JvmStatic
    fun getCurrentDate(dateFormat: String = "yyyy-MM-dd"): MilarexDate {
        val currentDate = Date()
        val gregorianCalendar = Calendar.getInstance()
        gregorianCalendar.time = currentDate
        val formatter = SimpleDateFormat(dateFormat, Locale.US)
        val dateString = formatter.format(Date())
        return if (APP_LANGUAGE == "fa") {
            // Convert Miladian date to Persian (Jalali) date
            val jalaliDate = JalaliCalendar.gregorianToJalali(
                JalaliDate(
                    gregorianCalendar.get(Calendar.YEAR),
                    gregorianCalendar.get(Calendar.MONTH),
                    gregorianCalendar.get(Calendar.DAY_OF_MONTH)
                )
            )
            MilarexDate(
                jalaliDate.year,
                jalaliDate.month + 1,
                jalaliDate.day,
                gregorianCalendar.get(Calendar.HOUR_OF_DAY),
                gregorianCalendar.get(Calendar.MINUTE),
                gregorianCalendar.get(Calendar.SECOND),
                "",
                dateString
            )
        } else {
            // Get date components for Miladian calendar (no conversion necessary)
            val year = gregorianCalendar.get(Calendar.YEAR)
            // Calendar.MONTH is zero-based, so January (0) is stored as 1.
            val month = gregorianCalendar.get(Calendar.MONTH) + 1
            val dayOfMonth = gregorianCalendar.get(Calendar.DAY_OF_MONTH)
            val hour = gregorianCalendar.get(Calendar.HOUR_OF_DAY)
            val minute = gregorianCalendar.get(Calendar.MINUTE)
            val second = gregorianCalendar.get(Calendar.SECOND)
            MilarexDate(year, month, dayOfMonth, hour, minute, second, "", dateString)
        }
    }

    /**
     * Gets tomorrow's date moved back three months, with Gregorian components.
     *
     * @return Adjusted MilarexDate object.
     */
    @JvmStatic
    fun getAdjustedDate(): MilarexDate {
        val currentDate = Calendar.getInstance()
        // Calendar is lenient, so day 32 rolls into the next month when fields are next read.
        currentDate[Calendar.DAY_OF_MONTH] =
            currentDate[Calendar.DAY_OF_MONTH] + 1 // Get Tomorrow Date
        // Reading MONTH normalises the day first. On the 31st of January, the day becomes the 1st
        // of February, then 1 - 3 = -2 becomes the 1st of November of the year before.
        currentDate[Calendar.MONTH] = currentDate[Calendar.MONTH] - 3
        // utc true keeps Gregorian components. The quoted 'Z' is printed as a letter, and the time
        // stays in the device zone.
        return toMilarexDate(currentDate,"yyyy-MM-dd'T'HH:mm:ss'Z'",true)

    }

    /**
     * Gets the date for the next day.
     *
     * @return MilarexDate object for the next day.
     */
    @JvmStatic
    fun getTomorrowDate(): MilarexDate {
        val tomorrowCalendar = Calendar.getInstance()
        // add() carries over into month and year, so the last day of a month becomes the 1st of
        // the next.
        tomorrowCalendar.add(Calendar.DAY_OF_MONTH, 1)
        return toMilarexDate(tomorrowCalendar, "yyyy-MM-dd")
    }

    /**
     * Converts a Calendar instance to a MilarexDate object based on the desired format.
     *
     * @param calendarInstance The Calendar instance to be converted.
     * @param pattern          The desired date pattern.
     * @param utc              Whether to keep the Gregorian components without conversion (true) or not (false).
     * @return MilarexDate object.
     */
    @JvmStatic
    fun toMilarexDate(calendarInstance: Calendar, pattern: String, utc: Boolean = false): MilarexDate {
        val formatter = SimpleDateFormat(pattern, Locale.US)
        val dateString = formatter.format(calendarInstance.time)
        // utc is checked first, so it wins over the app language.
        return when {
            utc -> {
                // Get Gregorian date components (no conversion necessary)
                val year = calendarInstance[Calendar.YEAR]
                val month = calendarInstance[Calendar.MONTH] + 1
                val dayOfMonth = calendarInstance[Calendar.DAY_OF_MONTH]
                val hour = calendarInstance[Calendar.HOUR_OF_DAY]
                val minute = calendarInstance[Calendar.MINUTE]
                val second = calendarInstance[Calendar.SECOND]
                MilarexDate(year, month, dayOfMonth, hour, minute, second, "", dateString)
            }
            // In every branch dateString stays Gregorian; only the numeric fields become Jalali
            // here.
            APP_LANGUAGE == "fa" -> {
                // Convert Miladian to Persian (Jalali) date
                val jalaliDate = JalaliCalendar.gregorianToJalali(
                    JalaliDate(
                        calendarInstance[Calendar.YEAR],
                        calendarInstance[Calendar.MONTH],
                        calendarInstance[Calendar.DAY_OF_MONTH]
                    )
                )
                MilarexDate(
                    jalaliDate.year,
                    jalaliDate.month + 1,
                    jalaliDate.day,
                    calendarInstance[Calendar.HOUR_OF_DAY],
                    calendarInstance[Calendar.MINUTE],
                    calendarInstance[Calendar.SECOND],
                    "",
                    dateString
                )
            }
            else -> {
                // Get date components for Miladian calendar (no conversion necessary)
                val year = calendarInstance[Calendar.YEAR]
                val month = calendarInstance[Calendar.MONTH] + 1
                val dayOfMonth = calendarInstance[Calendar.DAY_OF_MONTH]
                val hour = calendarInstance[Calendar.HOUR_OF_DAY]
                val minute = calendarInstance[Calendar.MINUTE]
                val second = calendarInstance[Calendar.SECOND]
                MilarexDate(year, month, dayOfMonth, hour, minute, second, "", dateString)
            }
        }
    }
}
