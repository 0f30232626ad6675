/*
 * Adapts BcClientApiHelperImp calls for the BcClientRepository interface. Most methods return a
 * cold flow that runs the helper call and emits its result once, again on each collection.
 * flowOn(Dispatchers.IO) moves that call onto the IO dispatcher while the collector keeps its own
 * context. getUserBankCards and getUserIbans have no flowOn, so they run wherever they are
 * collected. generatePaymentId is the exception: it is a plain suspend call that rebuilds the
 * result.
 */
package com.qualavia.bcclient.repository

import com.qualavia.bcclient.model.RialTransactionType
import com.qualavia.bcclient.remote.BcClientApiHelperImp
import com.qualavia.network.base.BaseRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.state.Error
import app.state.Loading
import app.state.Result
import app.state.Success

class BcClientRepositoryImp @Inject constructor(val bcClientApiHelper: BcClientApiHelperImp) :
    BaseRepository(bcClientApiHelper), BcClientRepository {

    /**
     * eventFlow has no replay, so a value emitted while nothing is collecting it is lost.
     */
    val eventFlow = MutableSharedFlow<Boolean>()
    /**
     * A Success is rebuilt with the same data, and an Error is rebuilt with the same exception and
     * errorCode. Any other result state comes back as Loading.
     */
    override suspend fun generatePaymentId() = bcClientApiHelper.generatePaymentId().run {
        when (this) {
            is Success -> Success(data)
            is Error -> Error(exception, errorCode)
            else -> Loading
        }
    }

    override fun addNewAccountBank(number: String, type: String) = flow {
        emit(bcClientApiHelper.addNewAccountBank(number, type))
    }.flowOn(Dispatchers.IO)

    override fun deleteAccount(accountId: String) = flow {
        emit(bcClientApiHelper.deleteAccount(accountId))
    }.flowOn(Dispatchers.IO)

    /**
     * The repository takes redirectUrl first, but the helper expects (amount, cardId,
     * redirectUrl), so the arguments are reordered here.
     */
    override fun depositRial(redirectUrl: String, amount: Int, cardId: Long) = flow {
        emit(bcClientApiHelper.depositRial(amount, cardId, redirectUrl))
    }.flowOn(Dispatchers.IO)

    override fun depositRialInfo(factorNumber: String) = flow {
        emit(bcClientApiHelper.depositRialInfo(factorNumber))
    }.flowOn(Dispatchers.IO)


    override fun getRialHistory(type: RialTransactionType?) = flow {
        emit(bcClientApiHelper.getRialHistory(type))
    }.flowOn(Dispatchers.IO)

    /**
     * Without flowOn, the network call runs on the dispatcher that collects this flow.
     */
    override fun getUserBankCards() = flow {
        emit(bcClientApiHelper.getUserBankCards())
    }

    override fun getUserIbans() = flow {
        emit(bcClientApiHelper.getUserIbans())
    }

    /**
     * The token comes first here but last in the helper's signature.
     */
    override fun withdrawalRial(xAccessToken: String, amount: Int, cardId: Long) = flow {
        emit(
            bcClientApiHelper.withdrawalRial(amount, cardId, xAccessToken)
        )
    }.flowOn(Dispatchers.IO)
}
