/*
 * Exposes the TetherLand remote calls as cold flows of loading, success and error states for
 * collectors. Each of the six functions emits Loading first, then makes its helper call inside the
 * flow builder, so the request runs again on every collection and never before one. The helper's
 * result is re-wrapped: Success keeps its data, Error keeps its exception and error code, and any
 * other state emits a second Loading before the flow completes.
 */
package com.qualavia.tetherland.repository

import app.state.Error
import app.state.Loading
import app.state.Success
import com.qualavia.network.base.BaseRepository
import com.qualavia.tetherland.model.ConvertType
import com.qualavia.tetherland.remote.TetherLandApiHelperImp
import kotlinx.coroutines.flow.flow

/**
 * The same helper instance is handed to BaseRepository, so both share one API client.
 */
class TetherLandRepositoryImp(private val tetherLandApiHelperImp:TetherLandApiHelperImp):BaseRepository(tetherLandApiHelperImp) {

    fun getInfo() = flow {
        emit(Loading)
        tetherLandApiHelperImp.getInfo().also {
            // If the helper returns neither Success nor Error, collectors see Loading twice and
            // then completion, with no data or error.
            when (it) {
                is Success -> {
                    emit(Success(it.data))
                }
                is Error -> emit(Error(it.exception, it.errorCode))
                else -> emit(Loading)
            }
        }
    }



    fun getTetherInfo() = flow {
        emit(Loading)
        tetherLandApiHelperImp.getTetherInfo().also {
            when (it) {
                is Success -> {
                    emit(Success(it.data))
                }
                is Error -> emit(Error(it.exception, it.errorCode))
                else -> emit(Loading)
            }
        }
    }


    fun getTetherLandUserInfo() = flow {
        emit(Loading)
        tetherLandApiHelperImp.getTetherLandUserInfo().also {
            when (it) {
                is Success -> {
                    emit(Success(it.data))
                }
                is Error -> emit(Error(it.exception, it.errorCode))
                else -> emit(Loading)
            }
        }
    }


    fun registerInTetherLand() = flow {
        emit(Loading)
        tetherLandApiHelperImp.registerInTetherLand().also {
            when (it) {
                is Success -> {
                    emit(Success(it.data))
                }
                is Error -> emit(Error(it.exception, it.errorCode))
                else -> emit(Loading)
            }
        }
    }


    /**
     * The verification code is forwarded unchanged; nothing here checks it for being empty.
     */
    fun verifyTetherLand(code: String) = flow {
        emit(Loading)
        tetherLandApiHelperImp.verifyTetherLand(code).also {
            when (it) {
                is Success -> {
                    emit(Success(it.data))
                }
                is Error -> emit(Error(it.exception, it.errorCode))
                else -> emit(Loading)
            }
        }
    }


    /**
     * The conversion type and amount are forwarded as given; no range or sign check on the amount
     * happens here.
     */
    fun convert(convertType: ConvertType,amount:Double) = flow {
        emit(Loading)
        val response= tetherLandApiHelperImp.convert(convertType,amount)

        response.also {
            when (it) {
                is Success -> {
                    emit(Success(it.data))
                }
                is Error -> emit(Error(it.exception, it.errorCode))
                else -> emit(Loading)
            }
        }
    }


}
