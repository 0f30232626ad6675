package ir.dorravo.session

import ir.dorravo.internal.utils.common.TimeSpan

/** One activity of the session flow, with the time it was first and last resumed and how long it was shown (ms). */
internal class SessionActivity(
    val name: String,
    val originalStartTime: TimeSpan,
    var lastResumeTime: TimeSpan,
    var duration: Long
) {
    override fun toString() = "$name($duration ms)"
}

internal class SessionException(message: String, vararg data: Pair<String, Any?>) : Exception(message) {
    val data = data.toList()
}
