package com.qualavia.watchlist.repository

import app.state.Result
import kotlinx.coroutines.flow.Flow

/**
 * The members callers use; WatchListRepositoryImp supplies the behaviour.
 */
interface WatchListRepository {
    fun getFavoriteCoins(): Flow<Result>
    suspend fun checkFavoriteCoinExist(): Boolean
}
