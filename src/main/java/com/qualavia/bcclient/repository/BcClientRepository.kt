/*
 * Declares the bank card, IBAN, rial deposit and rial withdrawal calls; all of them return Flows
 * of Result except generatePaymentId.
 */
package com.qualavia.bcclient.repository

import app.state.Result
import com.qualavia.bcclient.model.RialTransactionType
import kotlinx.coroutines.flow.Flow

/**
 * The members callers use; BcClientRepositoryImp supplies the behaviour.
 */
interface BcClientRepository {
    /**
     * Suspends and returns a single Result instead of a Flow.
     */
    suspend fun generatePaymentId(): Result
    fun addNewAccountBank(number: String, type: String): Flow<Result>
    fun deleteAccount(accountId: String): Flow<Result>
    fun depositRial(redirectUrl: String, amount: Int, cardId: Long): Flow<Result>
    fun depositRialInfo(factorNumber: String): Flow<Result>
    fun getRialHistory(type: RialTransactionType?): Flow<Result>
    fun getUserBankCards(): Flow<Result>
    fun getUserIbans(): Flow<Result>
    /**
     * Unlike depositRial, withdrawal also takes an access token.
     */
    fun withdrawalRial(xAccessToken: String, amount: Int, cardId: Long): Flow<Result>
}
