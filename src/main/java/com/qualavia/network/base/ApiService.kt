package com.qualavia.network.base

import com.qualavia.auth.model.ImportantLoginResponse
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiService {

    /**
     * Defaults send type=email and section=refreshtoken; the "Authorization: false" marker, which
     * AuthHeaderInterceptor reads, sends this request without credentials. Every service extending this interface inherits the call.
     */
    @Headers("Authorization: false")
    @POST("/oauth/login")
    suspend fun refreshToken(@Query(value = "type") type: String = "email", @Query(value = "section") step: String = "refreshtoken", @Body body: RequestBody): Response<ImportantLoginResponse?>
}
