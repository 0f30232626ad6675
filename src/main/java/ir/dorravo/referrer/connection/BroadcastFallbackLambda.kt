/*
 * Zero-argument callback that makes the connector deliver its result.
 */
package ir.dorravo.referrer.connection

internal class BroadcastFallbackLambda(private val owner: CafebazaarConnector) : Function0<Unit> {
    override fun invoke() {
        owner.deliverResult()
    }
}
