/*
 * Turns repository results into the screen's Compose states. The view model collects each flow
 * into one of these collectors, and each collector writes a single state: symbol info, chart
 * points, live price updates on top of the symbol info, or the portfolio pair.
 * SymbolDetailCollector starts the ticker subscription on success.
 * SymbolDetailRollingPriceCollector then only changes symbolInfoState while it already holds an
 * OutcomeSuccess.
 */
package com.milarex.neobroker.ui.symbolDetail

import com.qualavia.date.DateUtils
import com.qualavia.exchange.model.Candles
import com.qualavia.exchange.model.RollingPrice
import com.qualavia.exchange.model.SymbolsItem
import kotlinx.coroutines.flow.FlowCollector
import app.state.OutcomeError
import app.state.OutcomeIdle
import app.state.OutcomeLoading
import app.state.OutcomeSuccess
import app.state.Error
import app.state.Loading
import app.state.Result
import app.state.Success
import app.state.toOutcome

/**
 * Maps each Result for one symbol onto symbolInfoState. The view model owns the state and this
 * class only writes to it.
 */
class SymbolDetailCollector(
    val viewModel: SymbolDetailViewModel,
    val symbol: String
) : FlowCollector<Result> {
    /**
     * Each Success calls subscribeTicker before the state is written, even when its data is null.
     * Prices only land while symbolInfoState is an OutcomeSuccess, so a null-data Success, shown
     * as OutcomeIdle, never gets live prices applied.
     */
    override suspend fun emit(value: Result) {
        when (value) {
            is Loading -> {
                viewModel.symbolInfoState.value = OutcomeLoading
            }

            is Success -> {
                viewModel.subscribeTicker(symbol)
                // Null data is shown as idle rather than as an error.
                value.data?.let {
                    viewModel.symbolInfoState.value = OutcomeSuccess(it)
                } ?: run {
                    viewModel.symbolInfoState.value = OutcomeIdle
                }
            }

            is Error -> {
                viewModel.symbolInfoState.value = OutcomeError(value.exception, value.errorCode)
            }
        }
    }
}

/**
 * Turns a Candles result into chart points for chartState. Each point is a (close price, time
 * label) pair, in the order given by CandleCloseTimeComparator. The label format depends on the
 * suffix of the chart's interval.
 */
class SymbolDetailChartCollector(
    val viewModel: SymbolDetailViewModel,
    val interval: String
) : FlowCollector<Result> {
    override suspend fun emit(value: Result) {
        when (value) {
            is Loading -> {
                viewModel.chartState.value = OutcomeLoading
            }

            is Success -> {
                (value.data as Candles?)?.let { it ->
                    val list = arrayListOf<Pair<Float, String>>()
                    if (it.Candles.isNotEmpty()) {
                        it.Candles.sortedWith(CandleCloseTimeComparator()).forEachIndexed { index, count ->
                            val closeTime = count.closeTime

                            // The check is case-sensitive: "1M" matches "M" and gets "MM-dd",
                            // while "15m" matches "m" and gets "HH:mm". "4h" gives "HH:mm". A
                            // suffix outside d, w, M, Y, m and h, such as "1s", gives an empty
                            // label.
                            val formatedCloseTime = when {
                                interval.endsWith("d") -> {
                                    DateUtils.formatDateString(closeTime, "MM-dd")
                                }

                                interval.endsWith("w") -> {
                                    DateUtils.formatDateString(closeTime, "MM-dd")
                                }

                                interval.endsWith("M") -> {
                                    DateUtils.formatDateString(closeTime, "MM-dd")
                                }

                                interval.endsWith("Y") -> {
                                    DateUtils.formatDateString(closeTime, "MM-dd")
                                }

                                interval.endsWith("m") -> {
                                    DateUtils.formatDateString(closeTime, "HH:mm")
                                }

                                interval.endsWith("h") -> {
                                    DateUtils.formatDateString(closeTime, "HH:mm")
                                }

                                else -> ""
                            }

                            // The list is only published after every candle has been added, so
                            // observers never see a partial chart.
                            list.add(Pair(count.closePrice.toFloat(), formatedCloseTime))
                        }

                        viewModel.chartState.value = OutcomeSuccess(list)

                    } else {
                        viewModel.chartState.value = OutcomeIdle
                    }
                } ?: run {
                    viewModel.chartState.value = OutcomeIdle
                }
            }

            is Error -> {
                viewModel.chartState.value = OutcomeError(value.exception, value.errorCode)
            }
        }
    }
}

/**
 * Applies live rolling prices to the loaded symbol info. Each message is a map keyed by symbol,
 * and a message without this collector's symbol changes nothing.
 */
class SymbolDetailRollingPriceCollector(
    val viewModel: SymbolDetailViewModel,
    val symbol: String
) : FlowCollector<Map<String, RollingPrice>> {
    override suspend fun emit(value: Map<String, RollingPrice>) {
        // Update symbol rolling price
        val rollingPrice = value[symbol]
        if (rollingPrice != null) {
            with(viewModel) {
                // Prices that arrive while the state is loading, idle or an error are dropped, not
                // queued.
                if (symbolInfoState.value is OutcomeSuccess) {
                    // Assumes the success data is a SymbolsItem; any other type makes this cast
                    // throw.
                    val symbolInfo = (symbolInfoState.value as OutcomeSuccess).data as SymbolsItem
                    // A copy with the new price: the state (structural equality) would take the
                    // same item changed in place as equal and notify no observer.
                    symbolInfoState.value = OutcomeSuccess(symbolInfo.copy(rollingPrice = rollingPrice))
                }
            }
        }
    }
}

/**
 * Puts the (asset, market) pair of portfolio results into portfolioState once both have
 * succeeded; an error on either side is shown, and anything else is loading.
 */
class SymbolDetailCoinPortfolioCollector(
    val viewModel: SymbolDetailViewModel
) : FlowCollector<Pair<Result, Result>> {
    override suspend fun emit(value: Pair<Result, Result>) {
        val (assetResult, marketResult) = value
        viewModel.portfolioState.value = when {
            // Asset errors are checked first, so if both sides fail the asset error is shown. For
            // example, (Success, Loading) gives OutcomeLoading and (Loading, Error) gives the
            // market error.
            assetResult is Success && marketResult is Success -> OutcomeSuccess(Pair(assetResult.data, marketResult.data))
            assetResult is Error -> assetResult.toOutcome()
            marketResult is Error -> marketResult.toOutcome()
            else -> OutcomeLoading
        }
    }
}
