/*
 * Requests the wallet for an asset on a given network from repo's API helper and mirrors the reply
 * as Loading, then Success with the data or Error with its exception and code.
 */
package com.qualavia.bcclient.repository

import app.state.Error
import app.state.Loading
import app.state.Result
import app.state.Success
import kotlinx.coroutines.flow.FlowCollector

suspend inline fun FlowCollector<Result>.getAssetWalletFlow(repo: BcClientRepositoryImp, asset: String, network: String) {
    emit(Loading)

    when(val response = repo.bcClientApiHelper.getAssetWallet(asset, network)){
        is Success -> {
            emit( Success(response.data))
        }
        is Error -> {
            emit(Error(response.exception,response.errorCode))
        }
        else -> {
            // Any Result that is neither Success nor Error is passed on as a second Loading.
            emit(Loading)
        }
    }
}
