package com.qualavia.bcclient.remote

import com.qualavia.bcclient.model.TransactionType

    /**
     * Differs from getWalletHistory2 only by sending userId as walletUserId instead of dUserId.
     */
    suspend fun BcClientApiHelperImp.getWalletHistory3(
        type: TransactionType,
        symbol: String,
        perPage: Int,
        sort: String,
        page: Int?,
        userId: Long?
    ) = bcClientApi.getWalletHistory(
            type.toString(), symbol, perPage = perPage, sort = sort, page = page, walletUserId = userId)
