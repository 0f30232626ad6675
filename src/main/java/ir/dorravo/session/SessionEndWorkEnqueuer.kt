/*
 * The Boolean argument is ignored. The unique work name matches the one SessionEndWorkScheduler
 * enqueues under.
 */
package ir.dorravo.session

import androidx.work.WorkManager
import session.SessionManager

internal class SessionEndWorkEnqueuer(private val sessionFlow: SessionManager) : (Boolean) -> Unit {

    // Cancels the pending session end detector work
    override fun invoke(p1: Boolean) {
        WorkManager.getInstance(sessionFlow.context).cancelUniqueWork("metrix_session_end_detector")
    }
}
