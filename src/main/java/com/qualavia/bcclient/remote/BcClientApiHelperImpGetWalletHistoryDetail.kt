/*
 * Passes transactionId unchanged to bcClientApi.getWalletHistoryDetail and returns its result.
 */
package com.qualavia.bcclient.remote

    suspend fun BcClientApiHelperImp.getWalletHistoryDetail(transactionId: Long) =
        bcClientApi.getWalletHistoryDetail(transactionId)
