/*
 * Picks rolling prices for a list of symbols from the repository's shared prices cache. When the
 * cache is unset, a single network call fills it, and a failure clears it.
 */
package com.qualavia.market.repository

import app.state.Error
import app.state.Loading
import app.state.Success
import com.qualavia.exchange.model.RollingPrice
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Returns rolling prices for the given symbols, in the order of symbols. Uses the cached prices
 * when set, otherwise fetches once from "milarex" and fills the cache.
 */
internal suspend fun MarketRepositoryImp.getCoinsRollingPricesBySymbols(symbols: List<String>) =
    coroutineScope {
        prices?.let {
            val map = linkedMapOf<String, RollingPrice>()
            // The outer loop runs over symbols, which keeps their order. Symbols absent from the
            // cache are left out, so [B, A] against a cache of A, B and C yields {B, A}.
            symbols.forEach { symbol ->
                it.forEach { (key, value) ->
                    if (symbol == key) {
                        map[key] = value
                    }
                }
            }
            Success(map)
        }
            ?: async {
                // async followed at once by await runs the call in sequence within this scope.
                when (val response =
                    marketApiHelper.getMarketRollingPrices("milarex")) {
                    is Success -> (response.data as? Map<String, RollingPrice>)?.let {
                        prices = it
                        val map = linkedMapOf<String, RollingPrice>()
                        symbols.forEach { symbol ->
                            it.forEach { (key, value) ->
                                if (symbol == key) {
                                    map[key] = value
                                }
                            }
                        }
                        Success(map)
                    } ?: let {
                        prices = null
                        Success(null)
                    }

                    is Error -> {
                        prices = null
                        // The response's own exception and code are replaced by this fixed error.
                        Error("error ", -1)
                    }
                    else -> Loading
                }
            }.await()
    }
