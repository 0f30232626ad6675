package com.qualavia.wallet.repository

import app.state.Result
import com.qualavia.network.base.BaseRepository
import com.qualavia.wallet.remote.WalletApiHelperImp
import javax.inject.Inject
import kotlinx.coroutines.flow.flow

class WalletRepositoryImp @Inject constructor(private val walletApiHelper: WalletApiHelperImp) :
    BaseRepository(apiHelper = walletApiHelper) {

    // Emits Loading first, then the outcome of the request
    fun getPortfoliosHistory(from: String, to: String, bucketWidth: String, symbol: String?, fillGap: Boolean?) = flow {
        emit(Result.Loading)
        // Only Success and Error end the flow with an outcome; any other return emits Loading
        // again, so collectors may never see a final value.
        when (val response = walletApiHelper.getPortfoliosHistory(from, to, bucketWidth, symbol, fillGap)) {
            is Result.Success -> emit(Result.Success(response.data))
            is Result.Error -> emit(Result.Error(response.exception, response.errorCode))
            else -> emit(Result.Loading)
        }
    }

}
