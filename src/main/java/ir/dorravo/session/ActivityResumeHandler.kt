/*
 * Updates the session's activity list when an activity resumes, and takes one of three paths. An
 * empty list starts a session, a different name appends a new activity, and the same name as the
 * last entry refreshes its lastResumeTime. Every path ends by logging the last activity and
 * persisting the session flow.
 */
package ir.dorravo.session

import timeutils.currentTimeSpan
import ir.dorravo.events.SendPriority
import ir.dorravo.internal.log.Logger2
import ir.dorravo.messaging.SessionStartEvent
import ir.dorravo.internal.utils.common.RandomStringGenerator
import session.SessionManager

/**
 * Updates the session flow when an activity is resumed.
 */
internal class ActivityResumeHandler(private val sessionFlow: SessionManager) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        val activityName = p1 as String
        if (sessionFlow.activities.isEmpty()) {
            sessionFlow.addActivity(activityName)
            val sessionIdProvider = sessionFlow.sessionIdProvider
            // When isInitialized is set, a fresh 16-character id is drawn and the number advances,
            // for example from 3 to 4. The flag is then cleared, so later starts keep that id.
            if (sessionIdProvider.isInitialized) {
                sessionIdProvider.sessionId = RandomStringGenerator.generateRandomString(16)
                sessionIdProvider.sessionNumber = sessionIdProvider.sessionNumber + 1
                sessionIdProvider.isInitialized = false
            }
            // The flag is read before it is cleared below, so only a start that sees it true posts
            // an event.
            val isFirstSession = sessionFlow.firstSession
            if (isFirstSession) {
                sessionFlow.eventCourier.run {
                    SessionStartEvent(
                            eventId = RandomStringGenerator.generateRandomString(12),
                            sessionId = this.sessionIdProvider.sessionId,
                            sessionNum = this.sessionIdProvider.sessionNumber,
                            sendPriority = SendPriority.IMMEDIATE,
                            timeInSystem = currentTimeSpan()
                    ).apply {
                        // The event gets its own 12-character id and IMMEDIATE priority and is
                        // handed to the post office for storage.
                        postOffice.storeEvent(this)
                    }
                }
            }
            // The flag is cleared on every session start, so later starts post no
            // SessionStartEvent unless it is set true again.
            sessionFlow.firstSession = false
        } else if (sessionFlow.activities.last().name != activityName) {
            sessionFlow.addActivity(activityName)
        } else if (sessionFlow.activities.last().name == activityName) {
            val lastActivity = sessionFlow.activities.last()
            // Repeated resumes of the same activity only reset this timestamp, so time before it
            // is not counted by ActivityDurationUpdater.
            lastActivity.lastResumeTime = currentTimeSpan()
            sessionFlow.activities.persist()
        }

        Logger2.logger.debug("Session", "SessionFlow was updated due to activity resume",
                "Session Id" to sessionFlow.sessionIdProvider.sessionId,
                "Session Number" to sessionFlow.sessionIdProvider.sessionNumber,
                "Last Activity" to sessionFlow.activities.last())

        sessionFlow.persistSessionFlow()
    }
}
