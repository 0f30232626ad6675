/*
 * Turns each helper call into a cold Flow that emits Loading, then the helper's Success data or
 * its Error with exception and code. Nothing runs until collection, and flowOn runs the request
 * upstream on Dispatchers.IO.
 */
package com.qualavia.accounting.repository

import app.state.Error
import app.state.Loading
import app.state.Result
import app.state.Success
import com.qualavia.accounting.model.CashbackSummery
import com.qualavia.accounting.model.ReferralCommission
import com.qualavia.accounting.model.ReferralFriend
import com.qualavia.accounting.remote.AccountingApiHelperImp
import com.qualavia.network.base.BaseRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class AccountingRepositoryImp @Inject constructor(
    val apiHelper: AccountingApiHelperImp
) : BaseRepository(apiHelper), AccountingRepository {


    override fun getCashbackSummery(): Flow<Result> = flow {

        // Loading is emitted before the suspend call, so a collector sees it while the request is
        // still pending.
        emit(Loading)
        // Success and Error are rebuilt rather than passed through, and any other Result yields a
        // second Loading before the flow completes.
        when (val result = apiHelper.getCashbackSummery()) {

            is Success -> emit(Success(result.data))

            is Error -> emit(Error(result.exception, result.errorCode))

            else -> emit(Loading)
        }

    }.flowOn(Dispatchers.IO)

    /**
     * Follows the same Loading, then Success or Error, sequence as the summary flow.
     */
    override fun getReferralCommissionsList(): Flow<Result> = flow {

        emit(Loading)
        when (val result = apiHelper.getReferralCommissionsList()) {

            is Success -> emit(Success(result.data))

            is Error -> emit(Error(result.exception, result.errorCode))

            else -> emit(Loading)
        }

    }.flowOn(Dispatchers.IO)

    override fun getReferralFriendsList(): Flow<Result> = flow {

        emit(Loading)
        when (val result = apiHelper.getReferralFriendsList()) {

            is Success -> emit(Success(result.data))

            is Error -> emit(Error(result.exception, result.errorCode))

            else -> emit(Loading)
        }

    }.flowOn(Dispatchers.IO)

}
