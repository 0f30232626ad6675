package metrix.analytics

import app.metrix.Authentication
import app.metrix.UserInfoHolder
import http.AssetTokenComparator
import ir.dorravo.internal.d_2
import ir.dorravo.internal.t_2
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class MetrixAnalyticsClient(
    val userInfoHolder: UserInfoHolder,
    val authentication: Authentication,
    moshi: d_2
) {
    /**
     * Built once per instance at construction; callbacks run on t_2.a and calls go through
     * AssetTokenComparator.client.
     */
    val analyticsService = Retrofit.Builder()
        .baseUrl(ANALYTICS_ENDPOINT)
        .addConverterFactory(MoshiConverterFactory.create(moshi.a))
        .callbackExecutor(t_2.a)
        .client(AssetTokenComparator.client)
        .build()
        .create(ir.dorravo.q0.a_2::class.java)

    companion object {
        // Retrofit rejects a base URL without a trailing slash, so keep the final "/".
        const val   ANALYTICS_ENDPOINT =  "https://analytics.dorravo.ir/"
    }
}
