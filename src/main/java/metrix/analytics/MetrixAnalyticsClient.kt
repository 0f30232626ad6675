package metrix.analytics

import android.os.Handler
import android.os.Looper
import app.metrix.Authentication
import app.metrix.UserInfoHolder
import com.milarex.neobroker.BuildConfig
import ir.dorravo.internal.MetrixMoshi
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

internal class MetrixAnalyticsClient(
    val userInfoHolder: UserInfoHolder,
    val authentication: Authentication,
    moshi: MetrixMoshi
) {
    /**
     * Built once per instance at construction; callbacks run on the main thread.
     */
    val analyticsService = Retrofit.Builder()
        .baseUrl(ANALYTICS_ENDPOINT)
        .addConverterFactory(MoshiConverterFactory.create(moshi.moshi))
        .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
        .client(OkHttpClient())
        .build()
        .create(AnalyticsService::class.java)

    companion object {
        // Retrofit rejects a base URL without a trailing slash, so keep the final "/"; the setting
        // sdk.analytics.url gives it.
        const val   ANALYTICS_ENDPOINT =  BuildConfig.SDK_ANALYTICS_URL
    }
}
