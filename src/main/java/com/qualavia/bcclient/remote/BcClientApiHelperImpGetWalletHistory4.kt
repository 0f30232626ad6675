/*
 * Makes the same wallet-history call as getWalletHistory2 and 3, but with no user filter: toUserId
 * and from_user_id are both null, and a null type is sent as null rather than as the string
 * "null".
 */
package com.qualavia.bcclient.remote

import com.qualavia.bcclient.model.TransactionType

    suspend fun BcClientApiHelperImp.getWalletHistory4(
        type: TransactionType?,
        symbol: String,
        perPage: Int,
        sort: String,
        page: Int?,
    ) = bcClientApi.getWalletHistory(
            type?.toString(), symbol, perpage = perPage, sortby = sort, page = page, toUserId = null, from_user_id = null)
