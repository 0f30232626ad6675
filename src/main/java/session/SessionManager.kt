package session

import android.content.Context
import events.AttributeValidator
import ir.dorravo.internal.MetrixStorage
import ir.dorravo.internal.g_2
import ir.dorravo.internal.i_2
import ir.dorravo.internal.log.e_2
import ir.dorravo.internal.p_2
import ir.dorravo.internal.utils.common.Time
import ir.dorravo.internal.utils.common.rx.a_2
import ir.dorravo.session.c_2
import ir.dorravo.session.SessionActivity
import utils.nowMillis
import java.util.concurrent.TimeUnit

/**
 * Holds the activities of the current session together with the stored session state.
 */
internal class SessionManager(
    private val eventCourier: AttributeValidator,
    private val serverConfig: p_2,
    private val appLifecycleListener: c_2,
    private val sessionIdProvider: SessionIdProvider,
    private val context: Context,
    private val lastSessionHolder: LastSessionHolder,
    metrixStorage: MetrixStorage
) {

    val activities = MetrixStorage.a(metrixStorage)

    /**
     * Delegated to metrixStorage under "is_first_session", with true passed as the default.
     */
    var firstSession: Boolean by g_2(metrixStorage, "is_first_session", true)
    private val firstSessionSubject = a_2<Boolean>()
    /**
     * Both pause and resume overwrite this value, so it holds the time of the latest change of
     * either kind.
     */
    private var activityPauseTime: Time by i_2(
        metrixStorage,
        "activity_pause_time",
        Time(0, TimeUnit.MILLISECONDS),
        null,
        Time::class.java
    )

    companion object {
        private const val TAG = "Session"

        @JvmStatic
        fun onActivityPaused(sessionManager: SessionManager) {
            sessionManager.activityPauseTime = nowMillis()
            sessionManager.firstSessionSubject.e = false
            sessionManager.firstSessionSubject.c(false)
        }

        @JvmStatic
        fun onActivityResumed(sessionManager: SessionManager) {
            sessionManager.activityPauseTime = nowMillis()
            sessionManager.firstSessionSubject.e = true
            sessionManager.firstSessionSubject.c(true)
        }
    }

    /**
     * The two timestamps come from separate nowMillis() calls, so they can differ slightly. The
     * trailing value starts at 0.
     */
    internal fun addActivity(activityName: String) {
        activities.add(
            SessionActivity(
                activityName,
                nowMillis(),
                nowMillis(),
                0L
            )
        )
        e_2.f.i(TAG, "Added a new activity to session", "Session" to activities)
    }
}
