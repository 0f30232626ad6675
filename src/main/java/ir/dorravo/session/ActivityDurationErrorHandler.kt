/*
 * Reports a failed activity-duration update. It logs the session id and number, plus the extra
 * pairs carried by a SessionException, and then still persists the activity duration.
 */
package ir.dorravo.session

import ir.dorravo.internal.log.Logger2
import session.SessionManager

internal class ActivityDurationErrorHandler(private val sessionFlow: SessionManager) : (Throwable) -> Unit {

    override fun invoke(p1: Throwable) {
        val logList = arrayListOf<Pair<String, Any?>>("Session Id" to sessionFlow.sessionIdProvider.sessionId,
                "Session Number" to sessionFlow.sessionIdProvider.sessionNumber)
        if (p1 is SessionException) {
            // Appends the diagnostic pairs that ActivityDurationUpdater attaches when it throws.
            logList.addAll(p1.data)
        }
        Logger2.logger.error("Session", "Error trying to update activity duration in sessionFlow", p1, *logList.toTypedArray())
        sessionFlow.persistActivityDuration()
    }
}
