/*
 * Adapts a bound Cafebazaar referrer service to ReferrerClient: Android's connection callbacks set
 * or clear the service interface on the thread context, and onConnected fires once it is set.
 */
package ir.dorravo.referrer.connection.service

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import communicator.ReferrerClient
import executor.postToThreadContext
import ir.dorravo.internal.utils.common.TimeSpan

internal class ReferrerServiceConnection(
    internal val context: Context,
    private val onConnected: () -> Unit
) : ReferrerClient, ServiceConnection {

    private var newService: ReferrerProviderService? = null

    /**
     * Returns null while no service is connected.
     */
    override fun requestReferrerBundle(): Bundle? {
        return newService?.requestReferrer(context.packageName)
    }

    override fun reportInstallTime(installTime: TimeSpan) {
        // Silently skipped when not connected.
        newService?.reportReferrerRequestTime(context.packageName, installTime.millis)
    }

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        // Assigning the interface before onConnected means deliverResult can already request the
        // bundle.
        postToThreadContext {
            newService = ReferrerProviderServiceStub.asInterface(service)
            onConnected.invoke()
        }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        postToThreadContext {
            newService = null
        }
    }
}
