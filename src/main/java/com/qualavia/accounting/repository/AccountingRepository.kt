package com.qualavia.accounting.repository

import app.state.Result
import kotlinx.coroutines.flow.Flow

/**
 * The members callers use; AccountingRepositoryImp supplies the behaviour.
 */
interface AccountingRepository {
    fun getCashbackSummery(): Flow<Result>
    fun getReferralCommissionsList(): Flow<Result>
    fun getReferralFriendsList(): Flow<Result>
}
