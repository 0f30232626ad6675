/*
 * Retrofit contract for the version-check endpoint: it POSTs a prebuilt request body and returns
 * the HTTP response wrapping a Version.
 */
package com.qualavia.version.remote

import com.qualavia.network.base.ApiService
import com.qualavia.version.model.Version
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface VersionApiService : ApiService {

    @POST("/misc/version/check")
    suspend fun checkVersion(@Body body: RequestBody): Response<Version>
}
