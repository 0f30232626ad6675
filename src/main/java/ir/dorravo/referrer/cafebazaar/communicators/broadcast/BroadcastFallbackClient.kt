package ir.dorravo.referrer.cafebazaar.communicators.broadcast

import android.content.Context
import android.content.Intent
import executor.postToThreadContext

/**
 * Asks the store for the referrer by broadcast. Where the store has no receiver for it, [onError]
 * runs at once (after the caller has taken this client in).
 */
internal class BroadcastFallbackClient(context: Context, private val onError: () -> Unit) : BroadcastReferrerClient(context) {
    init {
        val request = Intent(ClientReceiver.ACTION_REQUEST).setPackage(ClientReceiver.STORE_PACKAGE)
            .putExtra("package_name", context.packageName)
        if (context.packageManager.queryBroadcastReceivers(request, 0).isEmpty()) {
            postToThreadContext(onError)
        } else {
            ClientReceiver.register(context)
            context.sendBroadcast(request)
        }
    }

    override fun onAnswer() = onError()
}
