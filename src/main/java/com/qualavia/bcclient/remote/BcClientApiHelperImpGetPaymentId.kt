/*
 * Calls bcClientApi.getPaymentId with no arguments and returns its result directly.
 */
package com.qualavia.bcclient.remote

    suspend fun BcClientApiHelperImp.getPaymentId() =
        bcClientApi.getPaymentId()
