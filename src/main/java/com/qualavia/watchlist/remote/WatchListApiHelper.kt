package com.qualavia.watchlist.remote

import app.state.Result

/**
 * The favourite coins of the user, and the rolling prices of a watch list.
 */
interface WatchListApiHelper {
    suspend fun getFavoriteCoins(): Result
    suspend fun getWatchListRollingPrice(from: String, symbols: List<String>): Result
    suspend fun addSymbolToWatchlist(symbol: String): Result
    suspend fun deleteSymbolFromFavorites(symbol: String): Result
}
