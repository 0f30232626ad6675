package com.qualavia.saving.remote

import com.qualavia.network.RemoteModule
import com.qualavia.network.base.BaseApiHelper
import com.qualavia.saving.model.SavingStatusType
import com.qualavia.saving.model.SubscribeBody
import com.qualavia.saving.model.SubscribeWithBargainBody
import javax.inject.Inject

/**
 * Each method forwards exactly one SavingApiService call, wrapped in remoteModule.safeApiCall;
 * nothing here caches, retries or changes results.
 */
class SavingApiHelperImp @Inject constructor(
    private val savingApi: SavingApiService,
    remoteModule: RemoteModule
) :
    BaseApiHelper(remoteModule) {

    suspend fun subscribe(body: SubscribeBody) =
        remoteModule.safeApiCall { savingApi.subscribe(body = body) }

    /**
     * bargainId is sent as its own argument, apart from the body.
     */
    suspend fun subscribeWithBargain(bargainId: Long, body: SubscribeWithBargainBody) =
        remoteModule.safeApiCall { savingApi.subscribeWithBargain(bargainId, body = body) }

    suspend fun getSavingItemsWithBargain(
        page: Int?,
        pageSize: Int?,
        sortField: String?,
        sortOrder: String?
    ) = remoteModule.safeApiCall { savingApi.getSavingItemsWithBargain(page, pageSize,sortOrder,sortField) }

    /**
     * Only the enum's type string reaches the API, not the enum itself.
     */
    suspend fun getActiveSavingItems(status: SavingStatusType) =
        remoteModule.safeApiCall { savingApi.getActiveSavingItems(type = status.type) }

    suspend fun confirmRedemption(subscribeId: Long) =
        remoteModule.safeApiCall { savingApi.confirmRedemption(subscribeId) }

    suspend fun getSavingPromotionsItems() =
        remoteModule.safeApiCall { savingApi.saving_promotions() }

    suspend fun getProfits() =
        remoteModule.safeApiCall { savingApi.profits() }
}
