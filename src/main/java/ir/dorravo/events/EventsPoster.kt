/*
 * Stores analytics events, publishes each accepted event's send priority on an RxBus that feeds
 * three filtered flush subscribers, and posts pending events as one stamped parcel through
 * Retrofit. The post's callback hands off to ParcelSendSuccess, which resets a stored retry count,
 * or to ParcelSendFailure, which raises it and calls scheduleSender. scheduleSender queues a
 * single unique WorkManager job, EventsPosterTask, whose delay grows tenfold with each failure.
 * initialize refreshes the config and, once the referrer is ready and post-init is done, schedules
 * that job if sending is enabled.
 */
package ir.dorravo.events

import metrix.analytics.MetrixAnalyticsClient
import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkRequest
import app.metrix.UserInfoHolder
import events.EventStore
import events.ParcelStamper
import events.SendPriorityHolder
import events.StoredEvent
import ir.dorravo.internal.GlobalLifecycle
import ir.dorravo.internal.MetrixStorage
import ir.dorravo.internal.SdkConfig
import ir.dorravo.internal.IntStorage
import ir.dorravo.internal.MetrixMoshi
import ir.dorravo.internal.utils.common.TimeSpan
import ir.dorravo.internal.utils.common.rx.RxBus
import ir.dorravo.internal.utils.common.rx.subscribe
import ir.dorravo.network.ResponseModel
import parcel.MetrixParcel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import ir.dorravo.internal.log.Logger2
import ir.dorravo.messaging.EventRestoreException
import ir.dorravo.messaging.EventsPosterTask
import referrer.ReferrerLifecycle
import java.util.concurrent.TimeUnit
import kotlin.math.pow

internal class EventsPoster(
    val eventStore: EventStore,
    val parcelStamper: ParcelStamper,
    val serverConfig: SdkConfig,
    val networkCourier: MetrixAnalyticsClient,
    val userInfoHolder: UserInfoHolder,
    val context: Context,
    val globalLifecycle: GlobalLifecycle,
    val referrerLifecycle: ReferrerLifecycle,
    metrixStorage: MetrixStorage,
    moshi: MetrixMoshi,
) {

    val actionRelay = RxBus<SendPriorityHolder>()
    /**
     * Held by IntStorage in metrixStorage under its key and starting at 0; scheduleSender turns it
     * into the retry delay.
     */
    var parcelPostRetryCount: Int by IntStorage(metrixStorage, "parcel-post-retry-count", 0)

    /**
     * Three filter and subscriber pairs are added in turn; the batch size limit is set after the
     * second filter and the post interval after the third, each before its subscriber.
     */
    init {
        actionRelay.addFilter(ImmediateEventFilter)
        actionRelay.subscribe(onNext = ImmediateFlushAction(this))
        actionRelay.addFilter(WheneverEventFilter)
        actionRelay.limit = serverConfig.config.postBatchSize
        actionRelay.subscribe(onNext = WheneverFlushAction(this))
        actionRelay.addFilter(WheneverEventCheck)
        actionRelay.interval = serverConfig.config.postInterval
        actionRelay.subscribe(onNext = FlushOnWheneverAction(this))
        // Restore the persisted events and pass their highest send priority to the relay
        globalLifecycle.preInit.whenDone {
            val priority = try {
                eventStore.getPendingEventsPriority()
            } catch (exception: Exception) {
                Logger2.error("Event", EventRestoreException("Restoring events failed", exception))
                null
            }
            if (priority != null) actionRelay.publish(SendPriorityHolder(priority))
        }
    }

    fun initialize() {
        // The config is refreshed first; the sender is scheduled later through PosterRegistration
        // and then RetryCheck.
        serverConfig.updateConfig()
        referrerLifecycle.afterReferrerReady(PosterRegistration(this))
    }

    /**
     * Stores the event and, when it is accepted, passes its send priority to the relay
     */
    fun storeEvent(event: StoredEvent) {
        eventStore.store(event)?.also { actionRelay.publish(SendPriorityHolder(it)) }
    }

    /**
     * Method to call each time we want to schedule a new sender retry task
     */
    fun scheduleSender() {
        // Delay is 10^count seconds: count 0 gives 1 s, 1 gives 10 s, 2 gives 100 s, 3 gives 1000
        // s, up to WorkManager's longest backoff, 5 h, from count 5 on.
        val nextRetryDelay = TimeSpan(minOf(10.0.pow(parcelPostRetryCount).toLong(), WorkRequest.MAX_BACKOFF_MILLIS / 1000), TimeUnit.SECONDS)
        val request = OneTimeWorkRequest.Builder(EventsPosterTask::class.java)
            .setInitialDelay(nextRetryDelay.toSeconds(), TimeUnit.SECONDS)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .addTag("metrix_events_sender_task")
            .addTag("metrix")
            .build()
        val workManager = WorkManager.getInstance(context)
        // REPLACE cancels any sender task still waiting, so at most one is queued and its delay
        // starts again from now.
        workManager.beginUniqueWork("metrix_events_sender_task", ExistingWorkPolicy.REPLACE, request).enqueue()
    }

    /**
     * Posts the events not yet taken by the server in one parcel; EventsPosterTask calls it.
     */
    fun sendParcel() {
        val events = eventStore.readEvents()
        // An empty store sends nothing and leaves the retry count unchanged.
        if (events.isEmpty()) return
        // Ids are added to sentIds before the post; ParcelSendSuccess removes them once the server
        // accepts the parcel.
        eventStore.sentIds.addAll(events.map { it.id })
        val parcel = parcelStamper.stamp(MetrixParcel(events, userInfoHolder.userId))
        networkCourier.analyticsService.sendParcel(networkCourier.authentication.appId, parcel)
            .enqueue(object : Callback<ResponseModel> {
                override fun onResponse(call: Call<ResponseModel>, response: Response<ResponseModel>) {
                    val body = response.body()
                    // Only a 2xx response with a body counts as success; a 500 or an empty body
                    // goes to onFailure with the HTTP code, so the retry count rises and a new
                    // task is scheduled.
                    if (response.isSuccessful && body != null) ParcelSendSuccess(this@EventsPoster, parcel)(body)
                    else onFailure(call, IllegalStateException("HTTP ${response.code()}"))
                }

                override fun onFailure(call: Call<ResponseModel>, t: Throwable) = ParcelSendFailure(this@EventsPoster, parcel)(t)
            })
    }
}
