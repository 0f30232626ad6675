/*
 * Builds the SDK's object graph as a chain of properties, each made from ones declared above it,
 * and keeps the result in a single instance. initialize then wires that graph to the application:
 * activity callbacks, a crash handler chained to the existing one, the session start, and the two
 * lifecycle stages around the store referrer request.
 */
package ir.dorravo.internal

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import app.metrix.Authentication
import app.metrix.ConditionalAction
import app.metrix.UserInfoHolder
import events.AttributeValidator
import events.EventStore
import events.ParcelStamper
import ir.dorravo.events.EventsPoster
import ir.dorravo.internal.adid.AppContextHolder
import ir.dorravo.internal.crash.ReportDataProvider
import ir.dorravo.internal.crash.SentryCrashReporter
import ir.dorravo.internal.utils.common.AdIdProvider
import ir.dorravo.internal.utils.common.ApplicationInfoHelper
import ir.dorravo.internal.utils.common.DeviceInfoHelper
import ir.dorravo.lifecycle.AppLifecycleListener
import ir.dorravo.lifecycle.LifecycleCallbacks
import ir.dorravo.lifecycle.ListenerHolder
import ir.dorravo.session.ActivityTracker
import ir.dorravo.referrer.ReferrerCallback
import ir.dorravo.referrer.ReferrerData
import ir.dorravo.referrer.connection.CafebazaarConnector
import metrix.analytics.MetrixAnalyticsClient
import network.NetworkCourier
import referrer.ReferrerLifecycle
import session.LastSessionHolder
import session.SessionIdProvider
import session.SessionManager

/**
 * The SDK's objects, made once when the application starts ([initialize]).
 */
internal class MetrixInternalComponent(val appContext: Context) {
    /**
     * Kotlin runs these initialisers in declaration order, so each property may only use the ones
     * declared above it.
     */
    val moshi = MetrixMoshi()
    val metrixStorage = MetrixStorage(appContext, moshi)
    val serverConfig = SdkConfig()
    val globalLifecycle = GlobalLifecycle()
    val referrerLifecycle = ReferrerLifecycle()
    val userInfoHolder = UserInfoHolder()
    val eventStore = EventStore(serverConfig, moshi, appContext)
    val poster = EventsPoster(
        eventStore, ParcelStamper(appContext), serverConfig,
        MetrixAnalyticsClient(userInfoHolder, Authentication(appId(appContext)), moshi),
        userInfoHolder, appContext, globalLifecycle, referrerLifecycle, metrixStorage, moshi
    )
    val sessionIdProvider = SessionIdProvider(metrixStorage)
    val lastSessionHolder = LastSessionHolder(metrixStorage)
    val attributeValidator = AttributeValidator(poster, sessionIdProvider, serverConfig, ConditionalAction(), lastSessionHolder)
    val appLifecycleListener = AppLifecycleListener()
    val sessionManager = SessionManager(
        attributeValidator, serverConfig, appLifecycleListener, sessionIdProvider, appContext, lastSessionHolder, metrixStorage
    )
    val activityTracker = ActivityTracker(ListenerHolder(appLifecycleListener), serverConfig)
    val deviceInfoHelper = DeviceInfoHelper(appContext)
    val crashReporter = SentryCrashReporter(
        appContext, NetworkCourier(moshi), ApplicationInfoHelper(appContext), deviceInfoHelper,
        AdIdProvider(AppContextHolder(appContext)), ReportDataProvider(appContext, deviceInfoHelper), serverConfig
    )

    companion object {
        // lateinit: reading it before initialize has run throws
        // UninitializedPropertyAccessException, and a second initialize replaces it.
        lateinit var instance: MetrixInternalComponent

        /**
         * Makes the SDK's objects, follows the application's activities, reports the crashes that
         * no one catches and restores the events of an earlier run. The referrer stage is done once
         * the store has answered, or was found not to be there.
         */
        @JvmStatic
        fun initialize(application: Application) {
            val component = MetrixInternalComponent(application)
            instance = component
            application.registerActivityLifecycleCallbacks(LifecycleCallbacks(component.appLifecycleListener))
            // The handler in place now is kept and called after the crash report, so the
            // application's own handling, or the platform's, still runs; it can be null, hence the
            // safe call.
            val appHandler = Thread.getDefaultUncaughtExceptionHandler()
            Thread.setDefaultUncaughtExceptionHandler { thread, error ->
                component.crashReporter.reportCrash(error)
                appHandler?.uncaughtException(thread, error)
            }
            component.sessionManager.start()
            component.globalLifecycle.preInit.done()
            // Success and fail both mark the referrer ready, and the referrer data is not used
            // here, so the referrer stage ends either way.
            CafebazaarConnector(application).start(object : ReferrerCallback {
                override fun success(data: ReferrerData) = component.referrerLifecycle.referrerReady()
                override fun fail() = component.referrerLifecycle.referrerReady()
            })
            // Marked done right after the request is started, without waiting for either callback
            // above.
            component.globalLifecycle.postInit.done()
        }

        // Null when the manifest has no meta-data or no metrix_appId entry. A numeric
        // android:value is stored as an integer, and getString then returns null as well.
        private fun appId(context: Context) = context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData?.getString("metrix_appId")
    }
}
