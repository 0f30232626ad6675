package com.qualavia.bcclient.remote

/**
 * Always passes include = "card"; callers cannot change or leave it out.
 */
suspend fun BcClientApiHelperImp.getUserBankCards() = bcClientApi.getUserBankCards(include = "card")
