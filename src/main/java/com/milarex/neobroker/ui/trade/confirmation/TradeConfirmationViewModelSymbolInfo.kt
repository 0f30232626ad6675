package com.milarex.neobroker.ui.trade.confirmation

import com.qualavia.exchange.repository.ExchangeRepositoryImp

/** Fetches symbol info from repository; updates uiState with the result. */
internal suspend fun TradeConfirmationViewModel.loadSymbolInfo(symbol: String) =
    (exchangeRepository as ExchangeRepositoryImp)
        .getSymbolInfo(symbol)
        .collect(ConfirmationFlowCollector(this, 1))
