/*
 * Declares the Retrofit HTTP API used to fetch attribution data for an app user, post engagement
 * events with identifying headers, and call a tracker URL. Each method returns an unexecuted Call
 * that the caller must execute or enqueue.
 */
package ir.dorravo.network

import com.milarex.neobroker.BuildConfig
import engagement.EngagementEvent
import ir.dorravo.AttributionData
import ir.dorravo.network.ResponseModel
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface MetrixService {

    @GET("/apps/{appId}/users/{userId}/attribution-info")
    fun getAttributionInfo(@Path("appId") appId: String?, @Path("userId") userId: String): Call<AttributionData?>

    @Headers("Content-Type: application/json")
    @POST("/v3/engagement_event")
    fun sendEngagementEvent(
            @Header("X-Application-Id") applicationId: String,
            @Header("Authorization") token: String,
            @Header("MTX-Platform") mtxPlatform: String,
            @Header("MTX-SDK-Version") sdkVersion: String,
            @Body engagementEvent: EngagementEvent?
    ): Call<ResponseModel?>

    /**
     * The absolute URL (the setting sdk.tracker.url) overrides the Retrofit base URL for this call only.
     */
    @GET(BuildConfig.SDK_TRACKER_URL + "{metrixTracker}")
    fun track(@Path("metrixTracker") metrixTracker: String?): Call<Void?>
}
