/*
 * Holds a date with hour, minutes, milliseconds, a month name and a readable UTC time string as a
 * serializable value. Equality and the hash compare all eight fields, but the text form prints
 * only year, month and day. Two unequal values can therefore print the same text.
 */
package com.qualavia.date.model

import java.io.Serializable

class MilarexDate(private val year: Int, private val month: Int, private val day: Int, private val hour: Int, private val minutes: Int, private val milliseconds: Int, private val monthName: String, val utcTime: String) : Serializable {

    /**
     * Folds each field in declaration order with multiplier 31, so reordering these steps changes
     * every hash; the Int arithmetic wraps silently on overflow.
     */
    override fun hashCode(): Int {
        var result = year
        result = 31 * result + month
        result = 31 * result + day
        result = 31 * result + hour
        result = 31 * result + minutes
        result = 31 * result + milliseconds
        result = 31 * result + monthName.hashCode()
        result = 31 * result + utcTime.hashCode()
        return result
    }

    override fun toString(): String {
        // Month 11 and day 5 become "11" and "05", giving text like "2024-11-05".
        val monthSt = if (month < 10) "0$month" else month.toString()
        val daySt = if (day < 10) "0$day" else day.toString()
        return "$year-$monthSt-$daySt"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MilarexDate) return false

        if (year != other.year) return false
        if (month != other.month) return false
        if (day != other.day) return false
        if (hour != other.hour) return false
        if (minutes != other.minutes) return false
        if (milliseconds != other.milliseconds) return false
        if (monthName != other.monthName) return false
        if (utcTime != other.utcTime) return false

        return true
    }
}
