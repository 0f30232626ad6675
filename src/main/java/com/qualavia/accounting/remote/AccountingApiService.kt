/*
 * Declares the Retrofit suspend endpoints for the cashback summary, the commission list and the
 * friends' cashback list, each returning a Retrofit Response.
 */
package com.qualavia.accounting.remote

import com.qualavia.accounting.model.CashbackSummery
import com.qualavia.accounting.model.ReferralCommission
import com.qualavia.accounting.model.ReferralFriend
import com.qualavia.network.base.ApiService
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface AccountingApiService : ApiService {
    @GET("/accounting/cashbacks/summary")
    suspend fun getCashbackSummery(): Response<CashbackSummery>

    /**
     * The dollar sign is escaped so Kotlin does not read it as a string template, and the query
     * key sent is $sortby.
     */
    @GET("/accounting/cashbacks")
    suspend fun getReferralCommissionsList(@Query("\$sortby") sortby: String): Response<List<ReferralCommission>>

    @GET("/accounting/friends/cashbacks")
    suspend fun getReferralFriendsList(@Query("\$sortby") sortby: String): Response<List<ReferralFriend>>

}
