/*
 * Runs when the referrer is ready and waits for post-init before running RetryCheck.
 */
package ir.dorravo.events

internal class PosterRegistration(
    private val poster: EventsPoster
) : () -> Unit {

    override fun invoke() {
        poster.globalLifecycle.postInit.whenDone(RetryCheck(poster))
    }
}
