package com.qualavia.bcclient.remote

import com.qualavia.bcclient.model.TransactionType

    /**
     * Same call as getWalletHistory3, except userId goes to dUserId, not walletUserId.
     */
    suspend fun BcClientApiHelperImp.getWalletHistory2(
        type: TransactionType,
        symbol: String,
        perPage: Int,
        sort: String,
        page: Int?,
        userId: Long?
    ) = bcClientApi.getWalletHistory(
            type.toString(), symbol, perPage = perPage, sort = sort, page = page, dUserId = userId)
