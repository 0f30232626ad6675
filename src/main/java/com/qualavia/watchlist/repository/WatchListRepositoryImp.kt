package com.qualavia.watchlist.repository

import app.state.Error
import app.state.Loading
import app.state.Result
import app.state.Success
import com.qualavia.network.base.BaseRepository
import com.qualavia.watchlist.remote.WatchListApiHelperImp
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class WatchListRepositoryImp @Inject constructor(
    private val watchListApiHelper: WatchListApiHelperImp
) : BaseRepository(watchListApiHelper), WatchListRepository {

    /**
     * Cold flow: Loading, then the favourite coins (GET misc/favcoins) or the error.
     */
    override fun getFavoriteCoins(): Flow<Result> = flow {
        emit(Loading)
        when (val result = watchListApiHelper.getFavoriteCoins()) {
            is Success -> emit(Success(result.data))
            is Error -> emit(Error(result.exception, result.errorCode))
            else -> emit(Loading)
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Whether the user has any favourite coin (GET misc/favcoins); a failed request counts as none.
     */
    override suspend fun checkFavoriteCoinExist(): Boolean =
        !((watchListApiHelper.getFavoriteCoins() as? Success)?.data as List<*>?).isNullOrEmpty()
}
