/*
 * Declares the collateral calls as Flows of Result: balances, providers, templates, assets,
 * statuses and paged items.
 */
package com.qualavia.collateral.repository

import app.state.Result
import com.qualavia.collateral.model.CollateralTemplateBody
import kotlinx.coroutines.flow.Flow

/**
 * The members callers use; CollateralRepositoryImp supplies the behaviour.
 */
interface CollateralRepository {
    /**
     * Cancelling and the OTP call both need an access token besides the item id.
     */
    fun cancelCollateralItem(id: Long, xAccessToken: String): Flow<Result>
    fun collateralBalance(amountIrr: Long, asset: String): Flow<Result>
    fun collateralOtp(id: Long, xAccessToken: String): Flow<Result>
    fun collateralProviders(): Flow<Result>
    fun collateralTemplate(collateralTemplateBody: CollateralTemplateBody): Flow<Result>
    fun getCollateralAssets(): Flow<Result>
    fun getCollateralStatuses(): Flow<Result>
    /**
     * Only page and perPage are required; the other filters may be null.
     */
    fun collateralItems(page: Int, perPage: Int, asset: String?, status: String?, userId: Long?, provider: String?): Flow<Result>
}
