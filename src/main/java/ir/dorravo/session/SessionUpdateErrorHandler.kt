/*
 * Logs a failed session-flow update on activity resume with the session id and number, then
 * persists the session flow as it currently stands.
 */
package ir.dorravo.session

import ir.dorravo.internal.log.Logger2
import session.SessionManager

internal class SessionUpdateErrorHandler(private val sessionFlow: SessionManager) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        Logger2.logger.error("Session", "Error trying to update session flow on activity resume", p1,
                "Session Id" to sessionFlow.sessionIdProvider.sessionId,
                "Session Number" to sessionFlow.sessionIdProvider.sessionNumber)
        sessionFlow.persistSessionFlow()
    }
}
