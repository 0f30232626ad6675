/*
 * Wraps each reporting endpoint call in remoteModule.safeApiCall, so the repository gets a result
 * it can match as Success or Error rather than a raw Response.
 */
package com.qualavia.reporting.remote

import com.qualavia.network.RemoteModule
import com.qualavia.network.base.BaseApiHelper

class ReportingApiHelperImp(
    private val reportingApi: ReportingApiService,
    remoteModule: RemoteModule
) : BaseApiHelper(remoteModule) {

    /**
     * remoteModule here is the inherited member, since the constructor parameter is not a
     * property.
     */
    suspend fun getPNLChartsData(startDate: String, endDate: String) =
        remoteModule.safeApiCall { reportingApi.getPNLChartsData(startDate, endDate) }

    suspend fun getUserPNL() = remoteModule.safeApiCall { reportingApi.getUserPNL() }

    suspend fun getAssetsPNLList() = remoteModule.safeApiCall { reportingApi.getAssetsPNLList() }

    suspend fun checkPNLValidation() = remoteModule.safeApiCall { reportingApi.checkPNLValidation() }
}
