/*
 * Builds a one-time SessionEndDetectorTask request tagged for lookup and enqueues it as unique
 * work, so each call restarts the countdown. The Boolean argument is unused.
 */
package ir.dorravo.session

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import session.SessionManager
import java.util.concurrent.TimeUnit

/**
 * Schedules the session end detector task after the configured delay, replacing any pending one.
 */
internal class SessionEndWorkScheduler(private val sessionFlow: SessionManager) : (Boolean) -> Unit {

    private fun generateWorkRequest(): OneTimeWorkRequest {
        return OneTimeWorkRequest.Builder(SessionEndDetectorTask::class.java)
                .run {
                    addTag("metrix_session_end_detector")
                    addTag("metrix")
                    // The session number is placed before the label, so number 4 gives the tag
                    // "4SessionNumber: ".
                    addTag("${sessionFlow.sessionIdProvider.sessionNumber}SessionNumber: ")
                    // The threshold is read on each call, so a config change takes effect at the
                    // next scheduling.
                    setInitialDelay(sessionFlow.serverConfig.config.sessionEndThreshold.millis, TimeUnit.MILLISECONDS)
                    build()
                }
    }

    override fun invoke(p1: Boolean) {
        WorkManager.getInstance(sessionFlow.context)
                .beginUniqueWork("metrix_session_end_detector",
                        ExistingWorkPolicy.REPLACE,
                        generateWorkRequest())
                .enqueue()
    }
}
