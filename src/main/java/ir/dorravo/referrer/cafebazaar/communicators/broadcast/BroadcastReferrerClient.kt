package ir.dorravo.referrer.cafebazaar.communicators.broadcast

import android.content.Context
import android.content.Intent
import android.os.Bundle
import communicator.ReferrerClient
import ir.dorravo.internal.utils.common.TimeSpan

/** A referrer client that talks to the store by broadcasts; [ClientReceiver] hands it the answer. */
internal abstract class BroadcastReferrerClient(protected val context: Context) : ReferrerClient {
    var referrerBundle: Bundle? = null

    override fun requestReferrerBundle(): Bundle? = referrerBundle

    override fun reportInstallTime(installTime: TimeSpan) {
        context.sendBroadcast(
            Intent(ClientReceiver.ACTION_REPORT).setPackage(ClientReceiver.STORE_PACKAGE)
                .putExtra("package_name", context.packageName)
                .putExtra("install_begin_timestamp_milliseconds", installTime.millis)
        )
    }

    /** Called once the store's answer, or the lack of one, is known. */
    abstract fun onAnswer()
}
