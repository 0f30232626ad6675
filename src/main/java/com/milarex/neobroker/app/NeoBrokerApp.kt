/*
 * Hilt application class that stores itself in a static instance when created, then sets up an
 * internal component and Countly analytics. It tracks whether the process is in the foreground
 * through the process lifecycle, and it supplies a default WorkManager configuration. Its activity
 * callbacks have empty bodies.
 */
package com.milarex.neobroker.app

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import com.milarex.neobroker.BuildConfig
import com.milarex.neobroker.MainViewModel
import com.milarex.neobroker.R
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import ly.count.android.sdk.Countly
import ly.count.android.sdk.CountlyConfig

@HiltAndroidApp
class NeoBrokerApp @Inject constructor() : Hilt_NeoBrokerApp(), APPInterface, Configuration.Provider {

    @JvmField var mainViewModel: MainViewModel? = null
    /**
     * Starts true, then follows the process lifecycle: onStart sets it to true and onStop sets it
     * to false.
     */
    var isForeground = true

    /** WorkManager (the analytics SDK's jobs) starts on first use with this. */
    override val workManagerConfiguration get() = Configuration.Builder().build()

    companion object {
        // Assigned in onCreate; reading it before then throws
        // UninitializedPropertyAccessException.
        lateinit var instance: NeoBrokerApp
    }

    override fun onCreate() {
        // Calls Hilt_NeoBrokerApp's onCreate first, so Hilt injection is done before anything
        // below runs.
        super<Hilt_NeoBrokerApp>.onCreate()
        instance = this
        ir.dorravo.internal.MetrixInternalComponent.initialize(this)
        // Registering the app here is what makes onStart and onStop below receive process-wide
        // lifecycle events.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        val appName = resources.getString(R.string.app_name)
        // setRequiresConsent(true) makes the SDK hold back tracking until consent is given.
        val config = CountlyConfig(this, appName, BuildConfig.ANALYTICS_URL)
            .setRequiresConsent(true)

        val countly = Countly.sharedInstance()
        countly.init(config)

        countly.sessions()
    }


    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        isForeground = true
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        isForeground = false
    }


    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
