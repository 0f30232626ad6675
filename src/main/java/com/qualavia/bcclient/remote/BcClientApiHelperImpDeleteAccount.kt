/*
 * Passes accountId unchanged to bcClientApi.deleteAccount and returns its result.
 */
package com.qualavia.bcclient.remote

suspend fun BcClientApiHelperImp.deleteAccount(accountId: String)=
    bcClientApi.deleteAccount(accountId)
