/*
 * Declares the Retrofit call that fetches content items from /misc/contents, selected by the
 * category query parameter.
 */
package com.qualavia.content.remote

import com.qualavia.content.model.ContentItem
import com.qualavia.network.base.ApiService
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface ContentApiService : ApiService {
    @GET("/misc/contents")
    suspend fun getContents(@Query("category") category: String): Response<List<ContentItem>>
}
