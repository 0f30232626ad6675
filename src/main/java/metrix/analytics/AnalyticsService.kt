/*
 * A Retrofit interface that posts a stamped event parcel with the app id header and gets back a
 * ResponseModel.
 */
package metrix.analytics

import events.StampedParcel
import ir.dorravo.network.ResponseModel
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/** The SDK's events server. */
internal interface AnalyticsService {
    /**
     * The path is resolved against the building Retrofit's base URL.
     */
    @POST("v3/events")
    fun sendParcel(@Header("X-Application-Id") appId: String?, @Body parcel: StampedParcel): Call<ResponseModel>
}
