/*
 * Exposes collateral operations as Kotlin flows backed by the injected collateral API helper. Most
 * methods wrap one helper call in a cold flow, which emits that call's result once each time the
 * flow is collected. Cancelling, providers and item paging instead reuse cancelCollateralItemFlow,
 * collateralProvidersFlow and collateralItemsFlow. Every returned flow is shifted to
 * Dispatchers.IO with flowOn, and nothing is requested until a collector subscribes.
 */
package com.qualavia.collateral.repository

import com.qualavia.collateral.model.CollateralTemplateBody
import com.qualavia.collateral.remote.CollateralApiHelperImp
import com.qualavia.network.base.BaseRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class CollateralRepositoryImp @Inject constructor(
    internal val collateralApiHelper: CollateralApiHelperImp
) : BaseRepository(collateralApiHelper),
    CollateralRepository {

    /**
     * flowOn moves the helper call onto the IO dispatcher, so collecting on the main thread
     * doesn't block; exceptions from the helper reach the collector.
     */
    // Reports a done cancel as Success(true): the response itself has no body.
    override fun cancelCollateralItem(id: Long, xAccessToken: String) =
        cancelCollateralItemFlow(id, xAccessToken).flowOn(Dispatchers.IO)

    /**
     * The helper takes asset first and the amount second, the reverse of this method's parameter
     * order.
     */
    override fun collateralBalance(amountIrr: Long, asset: String) = flow {
        emit(collateralApiHelper.collateralBalance(asset, amountIrr))
    }.flowOn(Dispatchers.IO)

    /**
     * Arguments reach the helper as token first, then id, the reverse of this method's order.
     */
    override fun collateralOtp(id: Long, xAccessToken: String) = flow {
        emit(collateralApiHelper.collateralOtp(xAccessToken, id))
    }.flowOn(Dispatchers.IO)

    /**
     * emitAll forwards every value of collateralProvidersFlow() through the new flow, which then
     * runs on IO like the others.
     */
    override fun collateralProviders() = flow {
        emitAll(collateralProvidersFlow())
    }.flowOn(Dispatchers.IO)

    override fun collateralTemplate(collateralTemplateBody: CollateralTemplateBody) = flow {
        emit(collateralApiHelper.collateralTemplate(collateralTemplateBody))
    }.flowOn(Dispatchers.IO)

    override fun getCollateralAssets() = flow {
        emit(collateralApiHelper.getCollateralAssets())
    }.flowOn(Dispatchers.IO)

    override fun getCollateralStatuses() = flow {
        emit(collateralApiHelper.getCollateralStatuses())
    }.flowOn(Dispatchers.IO)

    /**
     * Page, perPage and all four nullable filters go unchanged to collateralItemsFlow.
     */
    override fun collateralItems(page: Int, perPage: Int, asset: String?, status: String?, userId: Long?, provider: String?) =
        collateralItemsFlow(page, perPage, asset, status, userId, provider).flowOn(Dispatchers.IO)
}
