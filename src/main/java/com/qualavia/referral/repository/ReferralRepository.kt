package com.qualavia.referral.repository

import kotlinx.coroutines.flow.Flow

/**
 * The members callers use; ReferralRepositoryImp supplies the behaviour.
 */
interface ReferralRepository {
    fun generateReferralCode(type: Int, code: String?): Flow<Any>
    fun getFriendsCount(): Flow<Any>
    fun getReferralCount(): Flow<Any>
    fun getReferralInfo(referralId: Long): Flow<Any>
    fun getReferrals(page: Int): Flow<Any>
}
