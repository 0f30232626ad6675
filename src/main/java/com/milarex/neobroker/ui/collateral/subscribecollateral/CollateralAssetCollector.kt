/*
 * Turns flow emissions into UI outcome states on SubscribeCollateralViewModel, with kind choosing
 * how each value is read. For kind 0 every value is a pair of two Results, parent assets and
 * collateral assets. When both succeed, each collateral asset gets its matching parent asset
 * attached and the list becomes selectedState. Any other kind expects a single Result whose
 * collection data sets summaryState. A value of the wrong shape fails at the cast with a
 * ClassCastException.
 */
package com.milarex.neobroker.ui.collateral.subscribecollateral

import com.qualavia.collateral.model.CollateralAsset
import com.qualavia.exchange.model.Asset

import kotlinx.coroutines.flow.FlowCollector

import app.state.Error
import app.state.Loading
import app.state.OutcomeError
import app.state.OutcomeIdle
import app.state.OutcomeLoading
import app.state.OutcomeSuccess
import app.state.Result
import app.state.Success

class CollateralAssetCollector(
    private val viewModel: SubscribeCollateralViewModel,
    private val kind: Int,
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        when (kind) {
            0 -> {
                // Kind 0 flows must emit a Pair; any other value throws here.
                val pair = value as Pair<*, *>
                val colatParentAssetsResult = pair.first as Result
                val assetsResult = pair.second as Result
                if (colatParentAssetsResult is Success && assetsResult is Success) {
                    viewModel.selectedState = (
                        (assetsResult.data as List<CollateralAsset>?)?.let { assetsResponseListResult ->
                            assetsResponseListResult.forEach {
                                // Matching is by the asset field. A collateral asset with no match
                                // gets a null assetInfo, and a null parent list leaves every
                                // assetInfo null.
                                it.assetInfo = (colatParentAssetsResult.data as List<Asset>?)?.find { asset ->
                                    it.asset == asset.asset
                                }
                            }
                            // A null collateral list skips this block and yields OutcomeIdle
                            // instead of success.
                            OutcomeSuccess(assetsResult.data!!)
                        } ?: OutcomeIdle
                    )
                } else if (colatParentAssetsResult !is Error && assetsResult !is Error) {
                    viewModel.selectedState = (OutcomeLoading)
                } else if (colatParentAssetsResult is Error) {
                    viewModel.selectedState = (
                        OutcomeError(
                            colatParentAssetsResult.exception,
                            colatParentAssetsResult.errorCode
                        )
                    )
                } else {
                    if (assetsResult is Error) {
                        viewModel.selectedState = (
                            OutcomeError(
                                assetsResult.exception,
                                assetsResult.errorCode
                            )
                        )
                    }
                }
            }
            else -> {
                viewModel.summaryState = when (val result = value as Result) {
                    is Loading -> {
                        OutcomeLoading
                    }
                    is Success -> {
                        // A null or empty collection shows as idle, so an empty summary never
                        // reaches OutcomeSuccess.
                        if (!(result.data as Collection<*>?).isNullOrEmpty()) {
                            OutcomeSuccess(result.data!!)
                        } else {
                            OutcomeIdle
                        }
                    }
                    is Error -> {
                        OutcomeError(result.exception, result.errorCode)
                    }
                }
            }
        }
    }
}
