package ir.dorravo.session

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import ir.dorravo.internal.MetrixInternalComponent

/**
 * Runs once the app has stayed in the background for the session end threshold: ends the session.
 */
class SessionEndDetectorTask(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        MetrixInternalComponent.instance.sessionManager.endSession()
        return Result.success()
    }
}
