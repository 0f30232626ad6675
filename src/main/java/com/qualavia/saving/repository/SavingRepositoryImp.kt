/*
 * Wraps the saving API helper's calls as cold flows of Result, with the upstream work on
 * Dispatchers.IO. Most methods make one helper call per collection and emit its return value once.
 * The items-with-bargain and subscribe methods instead hand the API helper to same-named helpers
 * inside the flow builder, and subscribe also passes the shared eventFlow.
 */
package com.qualavia.saving.repository

import app.state.Result
import com.qualavia.network.base.BaseRepository
import com.qualavia.saving.model.SavingStatusType
import com.qualavia.saving.model.SubscribeWithBargainBody
import com.qualavia.saving.remote.SavingApiHelperImp
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class SavingRepositoryImp @Inject constructor(private val savingApiHelper: SavingApiHelperImp) :
    BaseRepository(savingApiHelper), SavingRepository {


    /**
     * Loading first, then the items grouped by asset (GetSavingItemsWithBargainFlow).
     */
    override fun getSavingItemsWithBargain(
        status: String?,
        asset: String?,
        page: Int?,
        limit: Int?
    ): Flow<Result> = flow {
        getSavingItemsWithBargain(savingApiHelper, status, asset, page, limit)
    }.flowOn(Dispatchers.IO)


    /**
     * run only evaluates the helper call, so each collection makes a fresh API call and emits
     * exactly one Result.
     */
    override fun getActiveSavingItems(savingStatusType: SavingStatusType): Flow<Result> = flow {
        emit(
            run {
                savingApiHelper.getActiveSavingItems(savingStatusType)
            }
        )
    }.flowOn(Dispatchers.IO)

    override fun getSavingPromotionItems(): Flow<Result> = flow {
        emit(
            run {
                savingApiHelper.getSavingPromotionsItems()
            }
        )
    }.flowOn(Dispatchers.IO)

    override fun subscribeWithBargain(
        bargainId: Long,
        subscribeWithBargainBody: SubscribeWithBargainBody
    ): Flow<Result> = flow {
        // Success(true) on success (SubscribeWithBargainFlow), as the answer has no body.
        subscribeWithBargain(savingApiHelper, eventFlow, bargainId, subscribeWithBargainBody)
    }.flowOn(Dispatchers.IO)

    override fun confirmRedemption(subscribeId: Long): Flow<Result> = flow {
        emit(
            run {
                savingApiHelper.confirmRedemption(subscribeId)
            }
        )
    }.flowOn(Dispatchers.IO)

    override fun getProfits(): Flow<Result> = flow {
        emit(
            run {
                savingApiHelper.getProfits()
            }
        )
    }.flowOn(Dispatchers.IO)


    /**
     * Declared after the methods but set at construction, so it exists before any subscribe flow
     * is collected; one instance is shared by all subscribe calls on this repository.
     */
    private val eventFlow = MutableSharedFlow<Result>()

}
