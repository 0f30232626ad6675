/*
 * Collects symbol info from the exchange repository and stores each result that has data as the
 * screen state's symbol item, but only while the state is a success state.
 */
package com.milarex.neobroker.ui.symbolDetail

import com.qualavia.exchange.repository.ExchangeRepositoryImp
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal suspend fun SymbolDetailViewModel.loadSymbolInfo(
    symbol: String
) {
    (exchangeRepository as ExchangeRepositoryImp).getSymbolInfo(symbol).collect(object : FlowCollector<Resource<SymbolItemModel>> {
        override suspend fun emit(value: Resource<SymbolItemModel>) {
            // Emissions whose data is null are skipped, so the state keeps its previous symbol
            // item.
            value.data?.run {
                _uiState.update { currentState ->
                    when (currentState) {
                        is SymbolDetailState.SymbolDetailSuccessState -> {
                            currentState.copy(symbolItem = value.data)
                        }

                        else -> {
                            currentState
                        }
                    }
                }
            }
        }
    })
}
