/*
 * Forwards activity lifecycle callbacks to subjects on an AppLifecycleListener and logs each one.
 * Creation publishes the Activity object itself through activityStarted. Resume and pause publish
 * only the activity's simple class name, through activityResumed and activityPaused. Each
 * forwarding step runs inside StringHelper.execute. The started, stopped, save-state and destroyed
 * callbacks do nothing.
 */
package ir.dorravo.lifecycle

import util.StringHelper
import android.app.Activity
import android.app.Application
import android.os.Bundle
import ir.dorravo.internal.log.Logger2

internal class LifecycleCallbacks(val listener: AppLifecycleListener) : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        StringHelper.execute {
            Logger2.instance.info("Lifecycle", "Activity ${activity.javaClass.simpleName} was created.")
            with(listener) {
                // The subject is assigned before publish, so it already holds the new value when
                // publish runs.
                activityStarted.subject = activity
                activityStarted.publish(activity)
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {
        StringHelper.execute {
            Logger2.instance.info("Lifecycle", "Activity ${activity.javaClass.simpleName} was resumed.")
            with(listener) {
                // Only the simple name is used, so an activity class com.example.MainActivity is
                // reported as MainActivity.
                val activityName = activity.javaClass.simpleName
                activityResumed.subject = activityName
                activityResumed.publish(activityName)
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        StringHelper.execute {
            Logger2.instance.info("Lifecycle", "Activity ${activity.javaClass.simpleName} was paused.")
            with(listener) {
                val activityName = activity.javaClass.simpleName
                activityPaused.subject = activityName
                activityPaused.publish(activityName)
            }
        }
    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }
}
