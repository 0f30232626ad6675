package ir.dorravo.lifecycle

import android.app.Activity
import ir.dorravo.internal.utils.common.rx.RxBus

/** What LifecycleCallbacks reports: the activity created, and the name of the one resumed or paused. */
class AppLifecycleListener {
    val activityStarted = RxBus<Activity>()
    val activityResumed = RxBus<String>()
    val activityPaused = RxBus<String>()
}
