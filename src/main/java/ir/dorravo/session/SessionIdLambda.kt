package ir.dorravo.session

import sessioninfo.SessionIdConsumer
import session.SessionIdProvider

internal class SessionIdLambda(consumer: SessionIdConsumer, private val sessionData: SessionIdProvider) : () -> Unit {

    // Never assigned, so every call ends in a NullPointerException
    @JvmField
    var consumer: SessionIdConsumer? = null

    /**
     * Reads the current session id from sessionData.
     */
    override fun invoke() {
        val sessionId = sessionData.sessionId
        throw NullPointerException()
    }
}
