/*
 * Records the collateral asset chosen in the UI. When an amount is already selected, it requests
 * the collateral balance for the pair. This mirrors AmountSelectedListener, so the balance is
 * fetched no matter which of the two is picked first.
 */
package com.milarex.neobroker.ui.collateral.subscribecollateral

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.qualavia.collateral.model.CollateralAsset

class AssetSelectedListener(
    private val viewModel: SubscribeCollateralViewModel,
    private val collateralAssetSelected: MutableState<CollateralAsset?>,
    private val amountSelected: State<Long?>
) : (CollateralAsset?) -> Unit {

    override fun invoke(asset: CollateralAsset?) {
        // A null asset changes nothing, and no balance request is sent.
        asset?.let {
            collateralAssetSelected.value = asset
            if (amountSelected.value != null) {
                viewModel.getCollateralBalance(
                    asset = collateralAssetSelected.value!!.asset,
                    amount = amountSelected.value!!,
                )
            }
        }
    }

}
