/*
 * Builds the Retrofit client for the crash-report store. The base URL comes from BuildConfig, and
 * MetrixMoshi's Moshi converts the bodies.
 */
package network

import com.milarex.neobroker.BuildConfig
import ir.dorravo.internal.MetrixMoshi
import ir.dorravo.internal.sentry.model.SentryCrashModel
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/** The SDK's crash-report store. */
internal interface SentryApi {
    /**
     * The headers map is supplied per call. The path is relative to the base URL.
     */
    @POST("store/")
    fun sendCrashReport(@HeaderMap headers: Map<String, String>, @Body report: SentryCrashModel): Call<Any>
}

/** Reaches the crash-report store; the setting sdk.sentry.url gives its address. */
internal class NetworkCourier(moshi: MetrixMoshi) {
    /**
     * Built eagerly when the courier is made, on a new OkHttpClient.
     */
    val sentryApi: SentryApi = Retrofit.Builder()
        .baseUrl(BuildConfig.SDK_SENTRY_URL)
        .addConverterFactory(MoshiConverterFactory.create(moshi.moshi))
        .client(OkHttpClient())
        .build()
        .create(SentryApi::class.java)
}
