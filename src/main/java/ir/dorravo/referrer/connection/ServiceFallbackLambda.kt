/*
 * Callback run once the service binds, triggering delivery on the connector.
 */
package ir.dorravo.referrer.connection

internal class ServiceFallbackLambda(private val owner: CafebazaarConnector) : Function0<Unit> {
    override fun invoke() {
        owner.deliverResult()
    }
}
