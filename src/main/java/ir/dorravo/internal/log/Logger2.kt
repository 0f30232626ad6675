package ir.dorravo.internal.log

import android.util.Log

/**
 * The SDK's log: each line goes to Android's log under "Metrix/<tag>", followed by its key/value
 * pairs.
 */
object Logger2 {
    val instance: Logger2 get() = this
    val logger: Logger2 get() = this

    fun debug(tag: String, message: String, vararg data: Pair<String, Any?>) {
        Log.d("Metrix/$tag", line(message, data))
    }

    fun info(tag: String, message: String, vararg data: Pair<String, Any?>) {
        Log.i("Metrix/$tag", line(message, data))
    }

    fun warn(tag: String, message: String, error: Throwable?, vararg data: Pair<String, Any?>) {
        Log.w("Metrix/$tag", line(message, data), error)
    }

    fun error(tag: String, error: Throwable) {
        Log.e("Metrix/$tag", error.message, error)
    }

    fun error(tag: String, message: String, error: Throwable, vararg data: Pair<String, Any?>) {
        Log.e("Metrix/$tag", line(message, data), error)
    }

    fun logItem() = LogItem()

    private fun line(message: String, data: Array<out Pair<String, Any?>>) =
        if (data.isEmpty()) message else data.joinToString(prefix = "$message ") { "${it.first}=${it.second}" }
}

/** One error line, built in steps: its tags, its error, then [log]. */
class LogItem {
    private var tags: Array<out String> = emptyArray()
    var throwable: Throwable? = null

    fun withTag(vararg tag: String) {
        tags = tag
    }

    fun log() {
        throwable?.let { Logger2.error(tags.joinToString("/"), it) }
    }
}
