/*
 * Holds the store's answer broadcast. register installs one receiver on the application context,
 * guarded by a flag. Each answer goes to every client in clients.
 */
package ir.dorravo.referrer.cafebazaar.communicators.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat

/** Receives the store's referrer broadcast and hands it to the clients waiting for it. */
internal class ClientReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Iterates over a copy, so a client can change clients inside onAnswer without a
        // concurrent modification.
        for (client in clients.toList()) {
            // Every waiting client gets the same extras, and null when the broadcast has none.
            client.referrerBundle = intent.extras
            client.onAnswer()
        }
    }

    companion object {
        const val STORE_PACKAGE = "com.farsitel.bazaar"
        const val ACTION_REQUEST = "com.cafebazaar.referrer.GET"
        const val ACTION_REPORT = "com.cafebazaar.referrer.REPORT"
        const val ACTION_ANSWER = "com.cafebazaar.referrer.RESULT"

        /**
         * Callers add to this list; onReceive reads it but does not remove anyone.
         */
        val clients: MutableList<BroadcastReferrerClient> = mutableListOf()
        private var registered = false

        fun register(context: Context) {
            if (registered) return
            // Set before registering, so later calls return at once.
            registered = true
            ContextCompat.registerReceiver(
                context.applicationContext, ClientReceiver(), IntentFilter(ACTION_ANSWER), ContextCompat.RECEIVER_EXPORTED
            )
        }
    }
}
