/*
 * Wraps the helper's version check in a cold Flow that emits Loading first, then a Success or
 * Error rebuilt from the helper's Result. Its upstream work runs on the IO dispatcher.
 */
package com.qualavia.version.repository

import app.state.Error
import app.state.Loading
import app.state.Result
import app.state.Success
import com.qualavia.network.base.BaseRepository
import com.qualavia.version.remote.VersionApiHelperImp
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class VersionRepositoryImp @Inject constructor(
    private val versionApiHelper: VersionApiHelperImp
) : BaseRepository(versionApiHelper), VersionRepository {

    override fun getCheckVersion(): Flow<Result> = flow {
        emit(Loading)
        when (val result = versionApiHelper.checkVersion()) {
            is Success -> {
                emit(Success(result.data))
            }
            is Error -> {
                emit(Error(result.exception, result.errorCode))
            }
            else -> {
                emit(Loading)
            }
        }
    }.flowOn(Dispatchers.IO)
}
