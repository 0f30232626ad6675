/*
 * Calls bcClientApi.generatePaymentId with no arguments and returns its result directly.
 */
package com.qualavia.bcclient.remote

    suspend fun BcClientApiHelperImp.generatePaymentId() =
        bcClientApi.generatePaymentId()
