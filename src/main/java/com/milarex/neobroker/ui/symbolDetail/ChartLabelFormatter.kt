/*
 * Turns each chart point's timestamp string into an axis label and hands the finished list to the
 * sink under the given key. Labels keep the input order, one per point, and a timestamp that
 * cannot be converted is kept as the raw string.
 */
package com.milarex.neobroker.ui.symbolDetail

import com.qualavia.date.JalaliCalendar
import java.text.ParseException
import java.util.Locale
import java.util.TimeZone
import chartdata.ChartLabelKey
import chartdata.ChartLabelSink

internal class ChartLabelFormatter(
    private val chartData: List<Pair<Float, String>>,
    private val labelListKey: ChartLabelKey,
) : (ChartLabelSink) -> Unit {
    override fun invoke(sink: ChartLabelSink) {
        // Sized to the point count because exactly one label is added for each point, whichever
        // path it takes.
        val labels = ArrayList<String>(chartData.size)
        chartData.forEach { (_, ts) ->
            val formatted = try {
                val mainInputFormat = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.getDefault()).apply {
                    timeZone = TimeZone.getTimeZone("UTC")
                }
                val mainOutputFormat = java.text.SimpleDateFormat("yyyy/MM", Locale.US)
                var output = ts
                when ("fa") {
                    "fa" -> {
                        JalaliCalendar()
                        val jalaliDateFormat = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US)
                        output = try {
                            // Expects strings matching yyyy-MM-dd'T'HH:mm:ssXXX, with an offset
                            // such as +03:30 or Z, and formats the parsed date through
                            // JalaliCalendar. A parse failure prints the stack trace and falls
                            // back to the raw timestamp.
                            JalaliCalendar.formatDate(jalaliDateFormat.parse(ts))
                        } catch (e: ParseException) {
                            e.printStackTrace(); ts
                        }
                    }
                    else -> {
                        val date = mainInputFormat.parse(ts)
                        output = mainOutputFormat.format(date)
                    }
                }
                output
            } catch (e: Exception) { ts }
            labels.add(formatted)
        }
        sink.put(labels, labelListKey)
    }
}
