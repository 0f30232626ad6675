/*
 * Keeps the end time of the last session in MetrixStorage under "last_session_end_time", with a
 * default of zero milliseconds.
 */
package session

import ir.dorravo.internal.MetrixStorage
import ir.dorravo.internal.TimeSpanStorage
import ir.dorravo.internal.utils.common.TimeSpan
import java.util.concurrent.TimeUnit

internal class LastSessionHolder(metrixStorage: MetrixStorage) {
    var lastSessionEndTime: TimeSpan by TimeSpanStorage(
        metrixStorage,
        "last_session_end_time",
        TimeSpan(0, TimeUnit.MILLISECONDS)
    )
}
