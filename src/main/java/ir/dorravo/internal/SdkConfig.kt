package ir.dorravo.internal

import ir.dorravo.internal.utils.common.TimeSpan
import java.util.concurrent.TimeUnit

/**
 * The SDK's settings. No server for them is named in the code, so the defaults stand.
 */
internal class SdkConfig {
    var config = SdkConfigValues()

    fun updateConfig() {}
}

internal class SdkConfigValues(
    val postBatchSize: Int = 5,
    val postInterval: TimeSpan = TimeSpan(30, TimeUnit.SECONDS),
    val sendingEnabled: Boolean = true,
    val sessionEndThreshold: TimeSpan = TimeSpan(30, TimeUnit.SECONDS),
    val maxEventAttributesCount: Int = 50,
    val maxEventAttributesKeyValueLength: Int = 512,
    val maxPendingEventsPerType: Int = 300,
    val sentryDSN: String = ""
)

/** A start-up stage: blocks given before [done] run when it is called, later ones at once. */
class Stage {
    private val waiting = mutableListOf<() -> Unit>()
    private var finished = false

    @Synchronized
    fun whenDone(block: () -> Unit) {
        if (finished) block() else waiting.add(block)
    }

    @Synchronized
    fun done() {
        finished = true
        waiting.forEach { it() }
        waiting.clear()
    }
}

internal class GlobalLifecycle {
    val preInit = Stage()
    val postInit = Stage()
}
