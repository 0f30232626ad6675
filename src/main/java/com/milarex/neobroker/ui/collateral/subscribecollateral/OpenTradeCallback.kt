/*
 * Navigates to the trade screen on the buy side for the currently selected collateral asset.
 */
package com.milarex.neobroker.ui.collateral.subscribecollateral

import androidx.compose.runtime.State
import androidx.navigation.NavController
import callback.ActionCallback
import com.qualavia.collateral.model.CollateralAsset
import com.qualavia.trade.model.TradeSide
import com.milarex.neobroker.navigation.main.TradeScreen

class OpenTradeCallback(
    private val navController: NavController,
    private val collateralAssetSelected: State<CollateralAsset?>
) : ActionCallback {

    override fun invoke() {
        // Precondition: an asset must be selected before this runs, because a null selection
        // throws at the non-null assertion.
        navController.navigate(
            route = TradeScreen.buildRoute(
                TradeSide.BUY.toString(),
                collateralAssetSelected.value!!.asset
            )
        )
    }

}
