/*
 * Declares the Retrofit endpoints for PNL reporting; each is a suspend GET returning a Response,
 * which ReportingApiHelperImp wraps before the repository sees it.
 */
package com.qualavia.reporting.remote

import com.qualavia.network.base.ApiService
import com.qualavia.reporting.model.AssetPNLItem
import com.qualavia.reporting.model.PNLChartData
import com.qualavia.reporting.model.PnLValidation
import com.qualavia.reporting.model.UserPNLData
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface ReportingApiService : ApiService {

    //PnL Statistics
    @GET("reporting/pnl/list")
    suspend fun getPNLChartsData(
        @Query("fromDate") startDate: String,
        @Query("toDate") endDate: String
    ): Response<PNLChartData>

    @GET("reporting/pnl/data")
    suspend fun getUserPNL(): Response<UserPNLData>

    @GET("reporting/pnl/asset")
    suspend fun getAssetsPNLList(): Response<List<AssetPNLItem>>

    /**
     * Only this path carries the v1 segment; the other paths sit directly under reporting/pnl.
     */
    @GET("reporting/v1/pnl/panel-validation")
    suspend fun checkPNLValidation(): Response<PnLValidation>
}
