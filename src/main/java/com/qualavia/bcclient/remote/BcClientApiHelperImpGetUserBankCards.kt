package com.qualavia.bcclient.remote

/**
 * Always passes type = "card"; callers cannot change or leave it out.
 */
suspend fun BcClientApiHelperImp.getUserBankCards() = bcClientApi.getUserBankCards(type = "card")
