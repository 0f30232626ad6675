package ir.dorravo.messaging

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import ir.dorravo.internal.MetrixInternalComponent

/**
 * The WorkManager job that EventsPoster schedules: posts the pending events.
 */
class EventsPosterTask(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        MetrixInternalComponent.instance.poster.sendParcel()
        return Result.success()
    }
}
