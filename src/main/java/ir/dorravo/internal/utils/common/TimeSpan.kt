/*
 * Pairs a duration with its unit. Equality, hashing and text all use the millisecond value, so 1
 * second equals 1000 milliseconds.
 */
package ir.dorravo.internal.utils.common

import java.util.concurrent.TimeUnit

class TimeSpan(val duration: Long, val timeUnit: TimeUnit) {
    constructor(duration: Int, timeUnit: TimeUnit) : this(duration.toLong(), timeUnit)

    val millis: Long
        get() = timeUnit.toMillis(duration)

    fun toSeconds() = timeUnit.toSeconds(duration)

    override fun equals(other: Any?) = millis == ((other as? TimeSpan)?.millis ?: false)
    override fun hashCode() = millis.hashCode()
    override fun toString() = "$millis"
}
