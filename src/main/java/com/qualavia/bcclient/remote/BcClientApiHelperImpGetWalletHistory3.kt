package com.qualavia.bcclient.remote

import com.qualavia.bcclient.model.TransactionType

    /**
     * Differs from getWalletHistory2 only by sending userId as from_user_id instead of to_user_id.
     */
    suspend fun BcClientApiHelperImp.getWalletHistory3(
        type: TransactionType,
        symbol: String,
        perPage: Int,
        sort: String,
        page: Int?,
        userId: Long?
    ) = bcClientApi.getWalletHistory(
            type.toString(), symbol, perpage = perPage, sortby = sort, page = page, toUserId = null, from_user_id = userId)
