package session

import ir.dorravo.internal.MetrixStorage
import ir.dorravo.internal.i_2
import ir.dorravo.internal.utils.common.Time
import java.util.concurrent.TimeUnit

/**
 * Both sides of this property go through metrixStorage, using the key "last_session_end_time".
 */
internal class LastSessionHolder(metrixStorage: MetrixStorage) {
    /**
     * Time(0 ms) is the value passed as the default.
     */
    var lastSessionEndTime: Time by i_2(
        metrixStorage,
        "last_session_end_time",
        Time(0, TimeUnit.MILLISECONDS),
        null,
        Time::class.java
    )
}
