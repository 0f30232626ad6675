package executor

import android.os.Handler
import android.os.Looper

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

/** Runs [block] on the main thread, after what is already queued there. */
internal fun postToThreadContext(block: () -> Unit) {
    mainHandler.post(block)
}
