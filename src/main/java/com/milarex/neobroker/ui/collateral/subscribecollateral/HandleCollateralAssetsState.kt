/*
 * Turns the outcome of the collateral-assets request into UI state. Success stores the list, empty
 * starts a load, and an error is shown as a toast.
 */
package com.milarex.neobroker.ui.collateral.subscribecollateral

import androidx.compose.runtime.MutableState
import com.qualavia.collateral.model.CollateralAsset
import app.state.Outcome
import app.state.OutcomeEmpty
import app.state.OutcomeError
import app.state.OutcomeSuccess

fun handleCollateralAssetsState(
    collateralAssetsState: Outcome<Any?>,
    viewModel: SubscribeCollateralViewModel,
    collateralAssetsResponse: MutableState<List<CollateralAsset>?>,
    toastMessage: MutableState<Throwable?>
) {
    when (collateralAssetsState) {
        is OutcomeSuccess -> {
            // The data is cast to a list of assets without a check. A payload of another type
            // fails here.
            collateralAssetsResponse.value = collateralAssetsState.data as List<CollateralAsset>?
        }
        is OutcomeEmpty -> {
            // An empty outcome sends a fresh request. That request is expected to emit a later
            // success or error, which comes back through this same function.
            viewModel.getCollateralAssets()
        }
        is OutcomeError -> {
            toastMessage.value = collateralAssetsState.exception
        }
        else -> {}
    }
}
