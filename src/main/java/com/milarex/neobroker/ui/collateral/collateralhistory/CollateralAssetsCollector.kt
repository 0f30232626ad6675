/*
 * Turns Result values from flows into Outcome states on CollateralHistoryViewModel, with branch
 * choosing the handling. Branch 0 takes a pair of asset and history Results, joins each history
 * item to its asset and writes the combined state to result. Any other branch maps a single asset
 * Result into assetsState. In both paths an empty or null list becomes OutcomeIdle rather than
 * success.
 */
package com.milarex.neobroker.ui.collateral.collateralhistory

import com.qualavia.collateral.model.CollateralHistoryItem
import com.qualavia.exchange.model.Asset
import app.state.Error
import app.state.Loading
import app.state.OutcomeError
import app.state.OutcomeIdle
import app.state.OutcomeLoading
import app.state.OutcomeSuccess
import app.state.Result
import app.state.Success
import kotlinx.coroutines.flow.FlowCollector

class CollateralAssetsCollector(
    @JvmField val viewModel: CollateralHistoryViewModel,
    @JvmField val branch: Int
) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (branch) {
            0 -> {
                // Branch 0 expects a Pair of (assets, history) Results, as built by the combine in
                // getCollateralHistoryInfo; any other value throws ClassCastException.
                val pair = value as Pair<*, *>
                val assets = pair.first as Result
                val history = pair.second as Result
                if (assets is Success && history is Success) {
                    // Items are changed in place, so the same objects reach OutcomeSuccess with
                    // assetInfo filled.
                    val historyItems = history.data as List<CollateralHistoryItem>?
                    viewModel.result = if (!historyItems.isNullOrEmpty()) {
                        // Attach the matching asset details to each history item
                        historyItems.forEach { item ->
                            item.assetInfo = (
                                (assets.data as List<Asset>?)?.find {
                                    // find takes the first equal asset; with no match, or null
                                    // asset data, assetInfo is set to null.
                                    item.asset == it.asset
                                }
                            )
                        }
                        OutcomeSuccess(historyItems)
                    } else {
                        OutcomeIdle
                    }
                } else if (assets !is Error && history !is Error) {
                    // Reached when neither side failed but one is not yet Success, e.g. assets
                    // Success with history Loading.
                    viewModel.result = OutcomeLoading
                } else if (assets is Error) {
                    // When both sides failed, the assets error wins and the history error is
                    // dropped.
                    viewModel.result = OutcomeError(assets.exception, assets.errorCode)
                } else {
                    val error = history as Error
                    viewModel.result = OutcomeError(error.exception, error.errorCode)
                }
            }

            else -> {
                // The !! below cannot throw, because the list was just checked to be non-empty.
                when (val result = value as Result) {
                    is Loading -> OutcomeLoading
                    is Success -> if (!(result.data as List<*>?).isNullOrEmpty()) OutcomeSuccess(result.data!!) else OutcomeIdle
                    is Error -> OutcomeError(result.exception, result.errorCode)
                }.let { outcome ->
                    viewModel.assetsState = outcome
                }
            }
        }
    }
}
