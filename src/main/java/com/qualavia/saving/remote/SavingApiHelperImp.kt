/*
 * Exposes the saving endpoints to callers by wrapping each SavingApiService call in
 * remoteModule.safeApiCall. The remoteModule given to the constructor is handed to BaseApiHelper
 * and then read back from it. The service is injected and no method keeps state, so the calls need
 * no set order.
 */
package com.qualavia.saving.remote

import com.qualavia.network.RemoteModule
import com.qualavia.network.base.BaseApiHelper
import com.qualavia.saving.model.SavingStatusType
import com.qualavia.saving.model.SubscribeBody
import com.qualavia.saving.model.SubscribeWithBargainBody
import javax.inject.Inject

class SavingApiHelperImp @Inject constructor(
    private val savingApi: SavingApiService,
    remoteModule: RemoteModule
) :
    BaseApiHelper(remoteModule) {

    /**
     * Here page and limit become the $page and $perpage query values. Retrofit leaves out any
     * query argument that is null, so null arguments simply drop from the URL.
     */
    suspend fun getSavingItemsWithBargain(page:Int?,limit:Int?,asset:String?,status:String?) =
        remoteModule.safeApiCall { savingApi.getSavingItemsWithBargain(page,limit,asset,status) }



    /**
     * This returns the same item type, but the service fixes the status to ongoing and sends no
     * paging.
     */
    suspend fun getSavingPromotionsItems() =
        remoteModule.safeApiCall { savingApi.getSavingPromotionItems() }

    /**
     * bargainId is sent as its own argument, apart from the body. The response carries no body,
     * so callers can judge success only by the status code.
     */
    suspend fun subscribeWithBargain(id: Long, subscribeWithBargainBody: SubscribeWithBargainBody) =
        remoteModule.safeApiCall { savingApi.subscribeWithBargain(id, subscribeWithBargainBody) }

    suspend fun subscribe(subscribeBody: SubscribeBody) =
        remoteModule.safeApiCall { savingApi.subscribe( subscribeBody) }


    suspend fun getActiveSavingItems(savingStatusType: SavingStatusType) = remoteModule.safeApiCall {

        // Only ACTIVE picks the all-items endpoint, and every other status type gets the done
        // list.
        if (savingStatusType == SavingStatusType.ACTIVE) {
            savingApi.getActiveSavingItemsAll()
        }
        else {
            savingApi.getActiveSavingItemsDone()
        }
    }


    suspend fun confirmRedemption(subscribeId: Long) =
        remoteModule.safeApiCall { savingApi.confirmRedemption(subscribeId) }


    suspend fun getProfits() =
            remoteModule.safeApiCall { savingApi.getProfits() }
}
