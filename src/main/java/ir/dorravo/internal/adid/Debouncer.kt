package ir.dorravo.internal.adid

import scheduling.postDelayed
import ir.dorravo.internal.utils.common.RandomStringGenerator
import ir.dorravo.internal.utils.common.TimeSpan

/**
 * Performs: when starting the caller, reset timer.
 * when timer is set to start callback, call callback
 */
class Debouncer(val debounceTime: TimeSpan) {
    var token = ""
    /**
     * While null, debounced runs do nothing.
     */
    var callback: (() -> Unit)? = null

    fun debounce() {
        token = RandomStringGenerator.generateRandomString(12)
        /**
         * When this new entry runs, it checks if there is a new callback token, if yes, this is not the last request, so
         * it should not trigger callback.
         */
        postDelayed(debounceTime, DebounceAction(this, token))
    }

    /**
     * Only the action carrying the latest token fires. Earlier posts see a changed token and do
     * nothing, so three calls inside debounceTime give one callback.
     */
    private class DebounceAction(private val debouncer: Debouncer, private val parentToken: String) : () -> Unit {
        override fun invoke() {
            if (debouncer.token == parentToken)
                debouncer.callback?.invoke()
        }
    }
}
