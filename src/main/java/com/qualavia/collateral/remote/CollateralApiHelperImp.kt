/*
 * Wraps each collateral endpoint of CollateralApiService in the base class's
 * remoteModule.safeApiCall, so callers receive whatever that wrapper returns rather than a raw
 * Retrofit Response. Each method passes its arguments on unchanged and keeps no state, so the
 * calls can come in any order.
 */
package com.qualavia.collateral.remote

import com.qualavia.collateral.model.CollateralTemplateBody
import com.qualavia.network.RemoteModule
import com.qualavia.network.base.BaseApiHelper

import javax.inject.Inject

class CollateralApiHelperImp @Inject constructor(
    private val collateralApiService: CollateralApiService,
    remoteModule: RemoteModule
) : BaseApiHelper(
    remoteModule
) {
    suspend fun getCollateralAssets() = remoteModule.safeApiCall { collateralApiService.getCollateralAssets() }

    /**
     * A null asset, status or provider sends no filter for it.
     */
    suspend fun collateralItems(
        asset: String?,
        status: String?,
        provider: String?,
        page: Int,
        perPage: Int,
        userId: Long?
    ) = remoteModule.safeApiCall {
        // Arguments go in the service's order (provider, asset, status, perPage, page), not this
        // method's, and a null userId is also left out of the query.
        collateralApiService.getCollateralHistoryItem(
            provider, asset, status, perPage, page, userId
        )
    }

    suspend fun collateralProviders() = remoteModule.safeApiCall { collateralApiService.getProviders() }

    suspend fun collateralBalance(asset: String, amountIrr: Long) =
        remoteModule.safeApiCall { collateralApiService.collateralBalance(asset, amountIrr) }

    /**
     * A null xAccessToken leaves the X-Access-Token header off the request.
     */
    suspend fun collateralOtp(xAccessToken: String?, id: Long) =
        remoteModule.safeApiCall { collateralApiService.collateralOtp(xAccessToken, id) }

    suspend fun cancelCollateralItem(xAccessToken: String?, id: Long) =
        remoteModule.safeApiCall { collateralApiService.cancelCollateralItem(xAccessToken, id) }

    suspend fun collateralTemplate(collateralTemplateBody: CollateralTemplateBody) =
        remoteModule.safeApiCall { collateralApiService.collateralTemplate(collateralTemplateBody) }

    suspend fun getCollateralStatuses() = remoteModule.safeApiCall { collateralApiService.getStatuses() }
}
