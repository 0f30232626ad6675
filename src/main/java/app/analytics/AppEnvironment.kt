/*
 * Holds the injected application context and the named isNotDebug flag as an AnalyticsRepository
 * implementation.
 */
package app.analytics

import android.content.Context

import javax.inject.Inject
import javax.inject.Named

class AppEnvironment @Inject constructor(
        val appContext: Context,
        @Named("isNotDebug") val isNotDebug: Boolean) : AnalyticsRepository
