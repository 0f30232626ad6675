package ir.dorravo.session

import sessioninfo.SessionNumberConsumer
import session.SessionIdProvider

internal class SessionResetLambda(consumer: SessionNumberConsumer, private val sessionData: SessionIdProvider) : () -> Unit {

    // Never assigned, so every call ends in a NullPointerException
    @JvmField
    var consumer: SessionNumberConsumer? = null

    /**
     * Reads the current session number from sessionData.
     */
    override fun invoke() {
        val sessionNumber = sessionData.sessionNumber
        throw NullPointerException()
    }
}
