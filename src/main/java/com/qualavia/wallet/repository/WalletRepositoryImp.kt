/*
 * Wraps the history request in a cold flow of app state values. Each collection runs the request
 * again through WalletApiHelperImp.
 */
package com.qualavia.wallet.repository

import app.state.Error
import app.state.Loading
import app.state.Success
import com.qualavia.network.base.BaseRepository
import com.qualavia.wallet.remote.WalletApiHelperImp
import javax.inject.Inject
import kotlinx.coroutines.flow.flow

class WalletRepositoryImp @Inject constructor(private val walletApiHelper: WalletApiHelperImp) :
    BaseRepository(walletApiHelper) {

    // Emits Loading first, then the outcome of the request
    fun getPortfoliosHistory(from: String, to: String, bucketWidth: String, symbol: String?, fillGap: Boolean?) = flow {
        emit(Loading)
        // The helper returns Any?, so the result is matched by runtime type. Success and Error are
        // rebuilt from their fields, and any other result, null included, emits Loading again.
        when (val response = walletApiHelper.getPortfoliosHistory(from, to, bucketWidth, symbol, fillGap)) {
            is Success -> emit(Success(response.data))
            is Error -> emit(Error(response.exception, response.errorCode))
            else -> emit(Loading)
        }
    }

}
