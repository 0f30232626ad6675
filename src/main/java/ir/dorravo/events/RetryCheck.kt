/*
 * Schedules the sender only when the server config enables sending.
 */
package ir.dorravo.events

internal class RetryCheck(
    private val poster: EventsPoster
) : () -> Unit {

    override fun invoke() {
        if (poster.serverConfig.config.sendingEnabled) poster.scheduleSender()
    }
}
