package com.qualavia.bcclient.remote

import com.qualavia.bcclient.model.TransactionType

    /**
     * Same call as getWalletHistory3, except userId goes to to_user_id, not from_user_id.
     */
    suspend fun BcClientApiHelperImp.getWalletHistory2(
        type: TransactionType,
        symbol: String,
        perPage: Int,
        sort: String,
        page: Int?,
        userId: Long?
    ) = bcClientApi.getWalletHistory(
            type.toString(), symbol, perpage = perPage, sortby = sort, page = page, toUserId = userId, from_user_id = null)
