package com.qualavia.saving.remote

import com.qualavia.saving.model.ConfirmRedemption
import com.qualavia.saving.model.SavingActivityItem
import com.qualavia.saving.model.SavingBargainItem
import com.qualavia.saving.model.SavingProfit
import com.qualavia.saving.model.SavingStatusType
import com.qualavia.saving.model.SubscribeBody
import com.qualavia.saving.model.SubscribeWithBargainBody
import retrofit2.Response

class SavingApiHelperImp constructor(private val savingApi: SavingApiService) {

    /**
     * Null arguments are left out of the query, and limit is sent as the per-page count.
     */
    suspend fun getSavingItemsWithBargain(page:Int?,limit:Int?,asset:String?,status:String?): Response<List<SavingBargainItem>> =
        savingApi.getSavingItemsWithBargain(page,limit,asset,status)



    suspend fun getSavingPromotionsItems(): Response<List<SavingBargainItem>> =
        savingApi.getSavingPromotionItems()

    /**
     * Response<Void> carries no body, so callers can judge success only by the status code.
     */
    suspend fun subscribeWithBargain(id: Long, subscribeWithBargainBody: SubscribeWithBargainBody): Response<Void> =
        savingApi.subscribeWithBargain(id,subscribeWithBargainBody)

    suspend fun subscribe(subscribeBody: SubscribeBody): Response<Void>  =
        savingApi.subscribe( subscribeBody)


    /**
     * Only ACTIVE maps to the full list; every other status fetches finished subscriptions.
     */
    suspend fun getActiveSavingItems(savingStatusType: SavingStatusType): Response<List<SavingActivityItem>>  =

        if (savingStatusType == SavingStatusType.ACTIVE) {
            savingApi.getActiveSavingItemsAll()
        }
        else {
            savingApi.getActiveSavingItemsDone()
        }


    suspend fun confirmRedemption(id: Long): Response<ConfirmRedemption> =
        savingApi.confirmRedemption(id)


    suspend fun getProfits(): Response<SavingProfit> =
            savingApi.getProfits()
}
