/*
 * Forwards userId, which may be null, unchanged to bcClientApi.countOfDepositsRial.
 */
package com.qualavia.bcclient.remote

suspend fun BcClientApiHelperImp.countOfDepositsRial(userId: Long?) = bcClientApi.countOfDepositsRial(userId)
