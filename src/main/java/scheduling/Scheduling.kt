package scheduling

import android.os.Handler
import android.os.Looper
import ir.dorravo.internal.utils.common.TimeSpan

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

/** Runs [block] on the main thread once [delay] has passed. */
internal fun postDelayed(delay: TimeSpan, block: () -> Unit) {
    mainHandler.postDelayed(block, delay.millis)
}
