/*
 * Holds a calendar date with a month name and a UTC time string as a serializable value. Equality
 * and the hash use all five fields, but the text form shows only the numeric date.
 */
package com.qualavia.date.model

import java.io.Serializable

class DericoinDate(private val year: Int, private val month: Int, private val day: Int, private val monthName: String, private val utcTime: String) : Serializable {

    override fun hashCode(): Int {
        var result = year
        result = 31 * result + month
        result = 31 * result + day
        result = 31 * result + monthName.hashCode()
        result = 31 * result + utcTime.hashCode()
        return result
    }

    override fun toString(): String {
        // Zero-pads month and day to two digits but leaves the year as is, so year 2024, month 3,
        // day 7 prints "2024-03-07".
        val monthSt = if (month < 10) "0$month" else month.toString()
        val daySt = if (day < 10) "0$day" else day.toString()
        return "$year-$monthSt-$daySt"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DericoinDate) return false

        if (year != other.year) return false
        if (month != other.month) return false
        if (day != other.day) return false
        if (monthName != other.monthName) return false
        if (utcTime != other.utcTime) return false

        return true
    }
}
