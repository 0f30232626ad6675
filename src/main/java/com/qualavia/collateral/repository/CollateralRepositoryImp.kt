package com.qualavia.collateral.repository

import com.qualavia.collateral.model.CollateralTemplateBody
import com.qualavia.collateral.remote.CollateralApiHelperImp
import com.qualavia.network.base.BaseRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Each method wraps one helper call in a cold flow that emits a single result, so every collect
 * repeats the request.
 */
class CollateralRepositoryImp @Inject constructor(
    private val collateralApiHelperImp: CollateralApiHelperImp
) : BaseRepository(collateralApiHelperImp),
    CollateralRepository {

    /**
     * flowOn moves the helper call onto the IO dispatcher, so collecting on the main thread
     * doesn't block; exceptions from the helper reach the collector.
     */
    override fun cancelCollateralItem(id: Long, xAccessToken: String) = flow {
        emit(collateralApiHelperImp.cancelCollateralItem(id, xAccessToken))
    }.flowOn(Dispatchers.IO)

    override fun collateralBalance(id: Long, asset: String) = flow {
        emit(collateralApiHelperImp.collateralBalance(id, asset))
    }.flowOn(Dispatchers.IO)

    override fun collateralOtp(id: Long, xAccessToken: String) = flow {
        emit(collateralApiHelperImp.collateralOtp(id, xAccessToken))
    }.flowOn(Dispatchers.IO)

    override fun collateralProviders() = flow {
        emit(collateralApiHelperImp.collateralProviders())
    }.flowOn(Dispatchers.IO)

    override fun collateralTemplate(collateralTemplateBody: CollateralTemplateBody) = flow {
        emit(collateralApiHelperImp.collateralTemplate(collateralTemplateBody))
    }.flowOn(Dispatchers.IO)

    override fun getCollateralAssets() = flow {
        emit(collateralApiHelperImp.getCollateralAssets())
    }.flowOn(Dispatchers.IO)

    override fun getCollateralStatuses() = flow {
        emit(collateralApiHelperImp.getCollateralStatuses())
    }.flowOn(Dispatchers.IO)
}
