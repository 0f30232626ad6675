/*
 * Callback that rebinds the connector; owner must be set before invoke.
 */
package ir.dorravo.referrer.connection

private class RetryLambda : Function0<Unit> {
    lateinit var owner: CafebazaarConnector

    override fun invoke() {
        owner.bind()
    }
}
