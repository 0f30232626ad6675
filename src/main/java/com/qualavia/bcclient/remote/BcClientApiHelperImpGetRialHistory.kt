/*
 * Sends transactionType?.type, which is null when no type is given, with sortBy fixed to "-id".
 */
package com.qualavia.bcclient.remote

import com.qualavia.bcclient.model.RialTransactionType

suspend fun BcClientApiHelperImp.getRialHistory(transactionType: RialTransactionType?) =
    bcClientApi.getRialHistory(transactionType?.type, sortBy = "-id")
