/*
 * Records the amount chosen in the UI. Once an asset is also selected, it asks the view model for
 * the collateral balance of that asset and amount. AssetSelectedListener does the same from the
 * other side, so the request fires on whichever choice comes second.
 */
package com.milarex.neobroker.ui.collateral.subscribecollateral

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.qualavia.collateral.model.CollateralAsset

class AmountSelectedListener(
    private val viewModel: SubscribeCollateralViewModel,
    private val amountSelected: MutableState<Long?>,
    private val collateralAssetSelected: State<CollateralAsset?>
) : (Long?) -> Unit {

    override fun invoke(amount: Long?) {
        // A null amount is ignored, so the previous selection stays in place and no request is
        // made.
        amount?.let {
            amountSelected.value = amount
            if (collateralAssetSelected.value != null) {
                viewModel.getCollateralBalance(
                    asset = collateralAssetSelected.value!!.asset,
                    amount = amountSelected.value!!,
                )
            }
        }
    }

}
