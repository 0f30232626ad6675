/*
 * Adds the time since the last resume to the duration of the session's last activity, then
 * persists and logs it. An empty activity list or a name mismatch throws SessionException carrying
 * diagnostic pairs.
 */
package ir.dorravo.session

import timeutils.currentTimeSpan
import ir.dorravo.internal.log.Logger2
import session.SessionManager

internal class ActivityDurationUpdater(private val sessionFlow: SessionManager) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        // p1 must be a String; any other value throws ClassCastException.
        val activity = p1 as String
        val activities = sessionFlow.activities
        if (activities.isEmpty()) {
            throw SessionException("SessionFlow is empty", "Activity Name" to activity)
        }

        if (activities.last().name == activity) {
            val lastActivity = activities.last()
            val currentDuration = lastActivity.duration

            // For example, duration 5000 ms, last resume at 100000 ms and now 103000 ms give 5000
            // + 3000 = 8000 ms.
            lastActivity.duration = currentDuration + (currentTimeSpan().millis - activities.last().lastResumeTime.millis)
            activities.persist()
            Logger2.logger.info("Session", "Activity duration was updated in the sessionFlow",
                    "Session Id" to sessionFlow.sessionIdProvider.sessionId,
                    "Session Number" to sessionFlow.sessionIdProvider.sessionNumber,
                    "Activity" to sessionFlow.activities.last().name,
                    "Duration" to sessionFlow.activities.last().duration)
            // The activity list is persisted first, then the activity duration.
            sessionFlow.persistActivityDuration()
        } else {
            throw SessionException("Wrong value as last seen activity in sessionFlow", "Expected Last Seen Activity" to activity, "Last Activity In Session" to activities.last().name)
        }
    }
}
