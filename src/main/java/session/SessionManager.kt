/*
 * Tracks a user session from activity lifecycle events and stores its state through MetrixStorage.
 * start() subscribes to the resume and pause streams; each transition records the time and
 * publishes true on resume or false on pause to an internal bus that has two filtered subscribers.
 * The activity list is a stored list that is written through persist(). endSession() turns the
 * list into a stop event and then resets the flow, the session flags and the last end time.
 */
package session

import android.content.Context
import events.AttributeValidator
import ir.dorravo.internal.MetrixStorage
import ir.dorravo.events.SendPriority
import ir.dorravo.internal.BooleanStorage
import ir.dorravo.internal.SdkConfig
import ir.dorravo.internal.TimeSpanStorage
import ir.dorravo.internal.log.Logger2
import ir.dorravo.internal.utils.common.RandomStringGenerator
import ir.dorravo.internal.utils.common.TimeSpan
import ir.dorravo.internal.utils.common.rx.RxBus
import ir.dorravo.internal.utils.common.rx.subscribe
import ir.dorravo.lifecycle.AppLifecycleListener
import ir.dorravo.messaging.SessionStopEvent
import ir.dorravo.session.ActivityDurationErrorHandler
import ir.dorravo.session.ActivityDurationUpdater
import ir.dorravo.session.ActivityResumeHandler
import ir.dorravo.session.IdentityBoolean
import ir.dorravo.session.NegateBoolean
import ir.dorravo.session.SessionActivity
import ir.dorravo.session.SessionEndWorkEnqueuer
import ir.dorravo.session.SessionEndWorkScheduler
import ir.dorravo.session.SessionUpdateErrorHandler
import timeutils.currentTimeSpan
import java.util.concurrent.TimeUnit

/**
 * Holds the activities of the current session together with the stored session state.
 */
internal class SessionManager(
    val eventCourier: AttributeValidator,
    val serverConfig: SdkConfig,
    private val appLifecycleListener: AppLifecycleListener,
    val sessionIdProvider: SessionIdProvider,
    val context: Context,
    private val lastSessionHolder: LastSessionHolder,
    metrixStorage: MetrixStorage
) {

    /**
     * Stored list under "session_flow"; in this class it is written to storage only through
     * persist().
     */
    val activities = metrixStorage.storedList("session_flow", SessionActivity::class.java)

    /**
     * Stored flag that defaults to true; endSession() sets it back to true.
     */
    var firstSession: Boolean by BooleanStorage(metrixStorage, "is_first_session", true)
    /**
     * In-memory bus; the values published on it are not stored, unlike the fields around it.
     */
    private val firstSessionSubject = RxBus<Boolean>()
    /**
     * Stored under "activity_pause_time" with a default of zero milliseconds.
     */
    private var activityPauseTime: TimeSpan by TimeSpanStorage(
        metrixStorage,
        "activity_pause_time",
        TimeSpan(0, TimeUnit.MILLISECONDS)
    )

    companion object {
        private const val TAG = "Session"

        // Runs from the pause subscription set up in start().
        @JvmStatic
        fun onActivityPaused(sessionManager: SessionManager) {
            sessionManager.activityPauseTime = currentTimeSpan()
            sessionManager.firstSessionSubject.publish(false)
        }

        @JvmStatic
        fun onActivityResumed(sessionManager: SessionManager) {
            sessionManager.activityPauseTime = currentTimeSpan()
            sessionManager.firstSessionSubject.publish(true)
        }
    }

    /**
     * The two timestamps come from separate currentTimeSpan() calls, so they can differ slightly. The
     * trailing value starts at 0.
     */
    internal fun addActivity(activityName: String) {
        activities.add(
            SessionActivity(
                activityName,
                currentTimeSpan(),
                currentTimeSpan(),
                0L
            )
        )
        // The log shows the whole activity list; no persist() is called here, so the new entry is
        // saved only when one of the persist methods runs.
        Logger2.info(TAG, "Added a new activity to session", "Session" to activities)
    }

    /**
     * Follows the activities that LifecycleCallbacks reports: a resume updates the session flow and
     * cancels a pending session end; a pause adds up the activity's time and schedules the end.
     */
    fun start() {
        // Calling start() more than once registers every subscriber and filter again, so each
        // event would then be handled once per call.
        appLifecycleListener.activityResumed.subscribe { onActivityResumed(this) }
        appLifecycleListener.activityResumed.subscribe(SessionUpdateErrorHandler(this), ActivityResumeHandler(this))
        appLifecycleListener.activityPaused.subscribe(ActivityDurationErrorHandler(this), ActivityDurationUpdater(this))
        appLifecycleListener.activityPaused.subscribe { onActivityPaused(this) }
        firstSessionSubject.addFilter(NegateBoolean)
        firstSessionSubject.subscribe(onNext = SessionEndWorkScheduler(this))
        firstSessionSubject.addFilter(IdentityBoolean)
        firstSessionSubject.subscribe(onNext = SessionEndWorkEnqueuer(this))
    }

    fun persistSessionFlow() = activities.persist()

    /**
     * Does the same as persistSessionFlow(): both persist the whole activity list.
     */
    fun persistActivityDuration() = activities.persist()

    /**
     * Stores the session's stop event with its flow and total time, then clears the flow; the next
     * resume starts a new session.
     */
    fun endSession() {
        eventCourier.postOffice.storeEvent(
            SessionStopEvent(
                eventId = RandomStringGenerator.generateRandomString(12),
                sessionId = sessionIdProvider.sessionId,
                sessionNum = sessionIdProvider.sessionNumber,
                flow = activities.toList(),
                duration = activities.sumOf { it.duration },
                sendPriority = SendPriority.IMMEDIATE,
                timeInSystem = currentTimeSpan()
            )
        )
        // This is a separate clock read from the event's timeInSystem, so the two values can
        // differ slightly.
        lastSessionHolder.lastSessionEndTime = currentTimeSpan()
        activities.clear()
        // Persisting right after clear() writes the empty flow to storage, so a restart does not
        // see the ended session's activities.
        persistSessionFlow()
        // sessionId and sessionNumber are not changed here; only the two flags are reset.
        sessionIdProvider.isInitialized = true
        firstSession = true
    }
}
