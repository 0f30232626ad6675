package timeutils

import ir.dorravo.internal.utils.common.TimeSpan
import java.util.concurrent.TimeUnit

/** The wall-clock time now. */
fun currentTimeSpan() = TimeSpan(System.currentTimeMillis(), TimeUnit.MILLISECONDS)
