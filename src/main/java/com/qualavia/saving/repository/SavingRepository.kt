/*
 * Declares the saving plan calls as Flows of Result: listing, subscribing to a bargain, redeeming
 * and profits.
 */
package com.qualavia.saving.repository

import app.state.Result
import com.qualavia.saving.model.SavingStatusType
import com.qualavia.saving.model.SubscribeWithBargainBody
import kotlinx.coroutines.flow.Flow

/**
 * The members callers use; SavingRepositoryImp supplies the behaviour.
 */
interface SavingRepository {
    /**
     * Every filter and paging argument may be null.
     */
    fun getSavingItemsWithBargain(status: String?, asset: String?, page: Int?, limit: Int?): Flow<Result>
    fun getActiveSavingItems(savingStatusType: SavingStatusType): Flow<Result>
    fun getSavingPromotionItems(): Flow<Result>
    fun subscribeWithBargain(bargainId: Long, subscribeWithBargainBody: SubscribeWithBargainBody): Flow<Result>
    fun confirmRedemption(subscribeId: Long): Flow<Result>
    fun getProfits(): Flow<Result>
}
