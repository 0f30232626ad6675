/*
 * Passes factorNumber unchanged to bcClientApi.depositRialInfo and returns its result.
 */
package com.qualavia.bcclient.remote

    suspend fun BcClientApiHelperImp.depositRialInfo(factorNumber:String) =
        bcClientApi.depositRialInfo(factorNumber)
