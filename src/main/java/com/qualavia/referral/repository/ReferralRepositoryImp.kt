package com.qualavia.referral.repository

import com.qualavia.network.base.BaseRepository
import com.qualavia.referral.remote.ReferralApiHelperImp

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

// public final class com/qualavia/referral/repository/ReferralRepositoryImp
class ReferralRepositoryImp
// public method <init>(referralApiHelper : com.qualavia.referral.remote.ReferralApiHelperImp) : void
@Inject constructor(
	private val referralApiHelper: ReferralApiHelperImp
) : BaseRepository(referralApiHelper), ReferralRepository {

	// public method generateReferralCode(type : int, code : java.lang.String) : Flow<java.lang.Object>
	// signature generateReferralCode(ILjava/lang/String;)Lkotlinx/coroutines/flow/Flow<Ljava/lang/Object;>;
	// declaration: Flow<java.lang.Object> generateReferralCode(int, java.lang.String)
	override fun generateReferralCode(type: Int, code: String?): Flow<Any> =
		flow {
			// The flow is cold: the helper call runs only when the flow is collected, runs again
			// on each collection, and emits exactly one value. flowOn runs the call on the context
			// it is given, while the collector keeps its own context. An exception from the call
			// is not caught here and reaches the collector.
			emit(referralApiHelper.generateReferralCode(type, code))
		}.flowOn(Dispatchers.IO)

	// public method getFriendsCount() : Flow<java.lang.Object>
	// signature ()Lkotlinx/coroutines/flow/Flow<Ljava/lang/Object;>;
	// declaration: Flow<java.lang.Object> getFriendsCount()
	override fun getFriendsCount(): Flow<Any> = flow {
		emit(referralApiHelper.getFriendsCount())
	}.flowOn(Dispatchers.IO)

	// public method getReferralCount() : Flow<java.lang.Object>
	// signature ()Lkotlinx/coroutines/flow/Flow<Ljava/lang/Object;>;
	// declaration: Flow<java.lang.Object> getReferralCount()
	override fun getReferralCount(): Flow<Any> = flow {
		emit(referralApiHelper.getReferralCount())
	}.flowOn(Dispatchers.IO)

	// public method getReferralInfo(referralId : long) : Flow<java.lang.Object>
	// signature (J)Lkotlinx/coroutines/flow/Flow<Ljava/lang/Object;>;
	// declaration: Flow<java.lang.Object> getReferralInfo(long)
	override fun getReferralInfo(referralId: Long): Flow<Any> = flow {
		emit(referralApiHelper.getReferralInfo(referralId))
	}.flowOn(Dispatchers.IO)

	// public method getReferrals(page : int) : Flow<java.lang.Object>
	// signature (I)Lkotlinx/coroutines/flow/Flow<Ljava/lang/Object;>;
	// declaration: Flow<java.lang.Object> getReferrals(int)
	override fun getReferrals(page: Int): Flow<Any> = flow {
		// page is passed to the helper unchanged. No range is checked here.
		emit(referralApiHelper.getReferrals(page))
	}.flowOn(Dispatchers.IO)
}
