/*
 * Routes each value from a flow into one of the MarketViewModel's state flows; the constructor's
 * id fixes which stream one instance serves. Every branch casts the value to Result, so a value of
 * any other type throws ClassCastException. Id 0 turns content results into Outcome states for the
 * slider. Id 1 writes the same phase to both contentsState and loadingState, ids 2 and 3 pass
 * results straight to errorState, and id 4 feeds exchangeState. Every other id feeds
 * watchListState.
 */
package com.milarex.neobroker.ui.market

import com.qualavia.content.model.ContentItem
import com.qualavia.content.model.ContentMedia
import com.qualavia.exchange.model.ExchangeOverview
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import app.state.Error
import app.state.Loading
import app.state.OutcomeError
import app.state.OutcomeIdle
import app.state.OutcomeLoading
import app.state.OutcomeSuccess
import app.state.Result
import app.state.Success

/**
 * Maps collected results into the view model's state flows; [id] selects which stream is handled.
 */
class MarketStateCollector(
    private val viewModel: MarketViewModel,
    private val id: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (id) {
            0 -> {
                val result = value as Result
                // Success with null data maps to OutcomeIdle, not OutcomeEmpty, so the screen's
                // effect does not request contents again.
                viewModel.filterState.value = when (result) {
                    is Loading -> OutcomeLoading
                    is Success -> (result.data as List<ContentItem>?)?.let { list ->
                        val mediaList = buildList<ContentMedia> {
                            // Flattens in order. For example, one content item holding a SLIDESHOW
                            // entry with 3 media and a non-slideshow entry yields a 3-item list.
                            list.forEach { content ->
                                content.items.forEach { item ->
                                    if (item.type == "SLIDESHOW") item.value.media?.forEach { add(it) }
                                }
                            }
                        }
                        // An empty media list still counts as success, and the screen then
                        // replaces its cached media with that empty list.
                        OutcomeSuccess(mediaList)
                    } ?: OutcomeIdle
                    is Error -> OutcomeError(result.exception, result.errorCode)
                }
            }
            1 -> {
                val result = value as Result
                when (result) {
                    is Loading -> {
                        // update sets the value atomically; its lambda ignores the previous value.
                        viewModel.contentsState.update { Loading }
                        viewModel.loadingState.value = Loading
                    }
                    is Success -> {
                        // contentsState gets only configs.promotion, which is null if the overview
                        // or its configs is null, while loadingState keeps the whole
                        // ExchangeOverview.
                        viewModel.contentsState.update { Success((result.data as ExchangeOverview?)?.configs?.promotion) }
                        viewModel.loadingState.value = Success(result.data)
                    }
                    is Error -> {
                        viewModel.contentsState.update { Error(result.exception, result.errorCode) }
                        viewModel.loadingState.value = Error(result.exception, result.errorCode)
                    }
                }
            }
            2 -> {
                val result = value as Result
                // Any Result subtype is stored unchanged.
                viewModel.errorState.value = result
            }
            3 -> {
                val result = value as Result
                viewModel.errorState.value = result
            }
            4 -> {
                val result = value as Result
                // A Result subtype other than these three leaves exchangeState as it was.
                when (result) {
                    is Loading -> viewModel.exchangeState.value = Loading
                    is Success -> viewModel.exchangeState.value = Success(result.data)
                    is Error -> viewModel.exchangeState.value = Error(result.exception, result.errorCode)
                    else -> Unit
                }
            }
            else -> {
                // Any id outside 0 to 4, including negative ids, lands in this branch.
                val result = value as Result
                when (result) {
                    is Loading -> viewModel.watchListState.value = Loading
                    is Success -> viewModel.watchListState.value = Success(result.data)
                    is Error -> viewModel.watchListState.value = Error(result.exception, result.errorCode)
                    else -> Unit
                }
            }
        }
    }
}
