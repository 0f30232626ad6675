/*
 * Moshi adapter that reads and writes a TimeSpan as a bare JSON number in the unit named by an
 * annotation class. The constructor argument selects the unit. Any class other than the five
 * listed makes both directions throw IllegalArgumentException.
 */
package ir.dorravo.internal.utils.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.util.concurrent.TimeUnit

internal class TimeUnitAdapter(private val timeUnit: Any) : JsonAdapter<TimeSpan>() {
    override fun fromJson(reader: JsonReader): TimeSpan? {
        // With Minutes, reading 5 gives TimeSpan(5, MINUTES), and that equals 300000 milliseconds.
        val time = reader.nextLong()
        val unit = when (timeUnit) {
            Millis::class.java -> TimeUnit.MILLISECONDS
            Seconds::class.java -> TimeUnit.SECONDS
            Minutes::class.java -> TimeUnit.MINUTES
            Hours::class.java -> TimeUnit.HOURS
            Days::class.java -> TimeUnit.DAYS
            else -> throw IllegalArgumentException("Invalid time unit annotation $timeUnit")
        }
        return TimeSpan(time, unit)
    }

    override fun toJson(writer: JsonWriter, value: TimeSpan?) {
        val time = when (timeUnit) {
            Millis::class.java -> value?.millis
            // TimeUnit conversions truncate, so 90 seconds written under Minutes becomes 1.
            Seconds::class.java -> value?.let { it.timeUnit.toSeconds(it.duration) }
            Minutes::class.java -> value?.let { it.timeUnit.toMinutes(it.duration) }
            Hours::class.java -> value?.let { it.timeUnit.toHours(it.duration) }
            Days::class.java -> value?.let { it.timeUnit.toDays(it.duration) }
            else -> throw IllegalArgumentException("Invalid time unit annotation $timeUnit")
        }
        // A null value reaches the writer as a null number.
        writer.value(time)
    }
}
