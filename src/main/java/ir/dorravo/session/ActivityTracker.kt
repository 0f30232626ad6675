package ir.dorravo.session

import ir.dorravo.internal.SdkConfig
import ir.dorravo.internal.utils.common.rx.subscribe
import ir.dorravo.lifecycle.ListenerHolder

/**
 * This class is responsible for keeping track of the activities seen by the SDK.
 */
internal class ActivityTracker(private val lifecycle: ListenerHolder, private val serverConfig: SdkConfig) {

    /**
     * Activity names in the order they were seen. This list is never trimmed.
     */
    private val activities = arrayListOf<String>()

    init {
        val activityStream = lifecycle.listener.activityResumed
        // An activity passes when it is the first one or differs from the last one
        activityStream.addFilter { activityName -> activities.isEmpty() || activityName != activities.last() }
        // Each emission appends the name and triggers serverConfig.updateConfig().
        activityStream.subscribe(onNext = {
            activities.add(it)
            serverConfig.updateConfig()
        })
    }
}
