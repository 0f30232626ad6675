/*
 * Obtains the Cafebazaar install referrer for a caller-supplied callback. start checks the
 * installed store version, then bind either binds the store's referrer service or falls back to a
 * broadcast client. In both cases the chosen client later calls deliverResult through a small
 * callback object. deliverResult reads the bundle via BundleReferrerLambda, reports success or
 * failure, sends the install time back and tears the client down. The callback, client and state
 * fields are shared across these steps, and state stops a second bind from starting while one is
 * pending.
 */
package ir.dorravo.referrer.connection

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import communicator.ReferrerClient
import ir.dorravo.internal.log.Logger2
import ir.dorravo.referrer.ReferrerCallback
import ir.dorravo.referrer.cafebazaar.communicators.broadcast.BroadcastFallbackClient
import ir.dorravo.referrer.cafebazaar.communicators.broadcast.BroadcastReferrerClient
import ir.dorravo.referrer.cafebazaar.communicators.broadcast.ClientReceiver
import ir.dorravo.referrer.connection.service.ReferrerServiceConnection

/**
 * Cafebazaar referrer connector tries connecting to the Cafebazaar referrer service to retrieve
 * attribution data from it.
 */
internal class CafebazaarConnector(
    private val context: Context
) {
    private var callback: ReferrerCallback? = null
    /**
     * Read by BundleReferrerLambda; holds whichever client bind chose and is not cleared after
     * delivery.
     */
    internal var client: ReferrerClient? = null
    private var state: ConnectionState = ConnectionState.DISCONNECTED

    fun start(callback: ReferrerCallback) {
        // A missing or unreadable package yields null, which skips the version check and goes on
        // to bind.
        val cafebazaarPackageInfo = try {
            context.packageManager.getPackageInfo("com.farsitel.bazaar", 0)
        } catch (e: Exception) {
            null
        }
        // Installed Cafebazaar versions below 1700300 are not supported
        if (
            cafebazaarPackageInfo != null &&
            1700300L > (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) cafebazaarPackageInfo.longVersionCode else cafebazaarPackageInfo.versionCode.toLong())
        ) {
            // For example, versionCode 1700299 fails here while 1700300 passes; longVersionCode is
            // used from API 28 on.
            callback.fail()
            return
        }
        // Stored before binding so that the later asynchronous deliverResult finds it; a repeated
        // start replaces the earlier callback.
        this.callback = callback
        when {
            state == ConnectionState.CONNECTED && client != null -> deliverResult()
            state == ConnectionState.CONNECTING -> return
            else -> bind()
        }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    internal fun bind() {
        state = ConnectionState.CONNECTING
        val onServiceConnected = ServiceFallbackLambda(this)
        val connection = ReferrerServiceConnection(context, onServiceConnected)
        val intent = Intent("com.cafebazaar.referrer.BIND").apply {
            component = ComponentName(
                "com.farsitel.bazaar",
                "com.farsitel.bazaar.referrerprovider.ReferrerProviderServiceImpl"
            )
        }

        val packageManager = connection.context.packageManager
        // True only if the first resolved service is in the Cafebazaar package, has a name and
        // bindService succeeds; any other case gives false.
        val isServiceIntentValid = packageManager
            .queryIntentServices(intent, 0)
            .firstOrNull()
            ?.let { resolveInfo ->
                resolveInfo.serviceInfo?.let { serviceInfo ->
                    val packageName = serviceInfo.packageName
                    val serviceName = serviceInfo.name
                    val correctPackageName = packageName == "com.farsitel.bazaar"
                    val notNullService = serviceName != null
                    val isServiceRegistered =
                        correctPackageName && notNullService && connection.context.bindService(
                            intent, connection, Context.BIND_AUTO_CREATE
                        )
                    isServiceRegistered
                }
            } ?: false
        if (isServiceIntentValid) {
            client = connection
        } else {
            // Registered in the shared ClientReceiver.clients list, from which deliverResult
            // removes broadcast clients.
            val onError = BroadcastFallbackLambda(this)
            val clientReceiver = BroadcastFallbackClient(context, onError)
            ClientReceiver.clients.add(clientReceiver)
            client = clientReceiver
        }
    }

    /**
     * Reads the referrer from the connected [client], delivers it to the [ReferrerCallback] and
     * disconnects the client. Logs an error and fails the callback if no client is connected.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    internal fun deliverResult() {
        state = ConnectionState.CONNECTED
        val referrerData =
            if (state == ConnectionState.CONNECTED && client != null) {
                BundleReferrerLambda(this).invoke()
            } else {
                Logger2.error("Referrer", IllegalStateException("Cafebazaar service was not connected on usage."))
                null
            }
        // Null data, including a missing client or referrer string, fails the callback instead.
        referrerData?.let { data ->
            callback?.success(data)
            data.installTime?.let { installTime ->
                client?.reportInstallTime(installTime)
            }
            Unit
        } ?: callback?.fail()

        client?.let {
            when (it) {
                is BroadcastReferrerClient -> ClientReceiver.clients.remove(it)
                is ReferrerServiceConnection -> it.context.unbindService(it)
            }
        }
        // Left disconnected so the next start binds afresh.
        state = ConnectionState.DISCONNECTED
    }
}
