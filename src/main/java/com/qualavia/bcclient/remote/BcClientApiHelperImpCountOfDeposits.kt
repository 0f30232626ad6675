/*
 * Forwards userId, which may be null, unchanged to bcClientApi.countOfDeposits.
 */
package com.qualavia.bcclient.remote

    suspend fun BcClientApiHelperImp.countOfDeposits(userId: Long?) =
        bcClientApi.countOfDeposits(userId)
