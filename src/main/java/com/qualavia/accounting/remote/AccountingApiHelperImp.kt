/*
 * Wraps each accounting endpoint call in remoteModule.safeApiCall and fixes the sort argument of
 * the two list requests, so callers pass no parameters.
 */
package com.qualavia.accounting.remote

import com.qualavia.network.RemoteModule
import com.qualavia.network.base.BaseApiHelper
import javax.inject.Inject

class AccountingApiHelperImp @Inject constructor(
    val api: AccountingApiService, remoteModule: RemoteModule
) : BaseApiHelper(remoteModule) {


    suspend fun getCashbackSummery() = remoteModule.safeApiCall { api.getCashbackSummery() }

    /**
     * Commissions always request sortby "-id", while the friends list below passes "id".
     */
    suspend fun getReferralCommissionsList() = remoteModule.safeApiCall { api.getReferralCommissionsList("-id") }

    suspend fun getReferralFriendsList() = remoteModule.safeApiCall { api.getReferralFriendsList("id") }

}
