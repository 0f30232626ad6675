package com.qualavia.saving.repository

import com.qualavia.saving.model.SavingStatusType
import com.qualavia.saving.model.SubscribeWithBargainBody
import kotlinx.coroutines.flow.Flow

/**
 * The members callers use; SavingRepositoryImp supplies the behaviour.
 */
interface SavingRepository {
    fun getSavingItemsWithBargain(status: String?, asset: String?, page: Int?, limit: Int?): Flow<Any?>
    fun getActiveSavingItems(savingStatusType: SavingStatusType): Flow<Any?>
    fun getSavingPromotionItems(): Flow<Any?>
    fun subscribeWithBargain(bargainId: Long, subscribeWithBargainBody: SubscribeWithBargainBody): Flow<Any?>
    fun confirmRedemption(subscribeId: Long): Flow<Any?>
    fun getProfits(): Flow<Any?>
}
