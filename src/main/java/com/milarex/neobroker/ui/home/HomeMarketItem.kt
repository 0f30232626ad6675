/*
 * Shows one refresh button in a row, and pressing it asks MarketViewModel to reload its full list
 * data through HomeRefreshAction.
 */
package com.milarex.neobroker.ui.home

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.milarex.neobroker.R
import com.milarex.neobroker.components.AppButton
import com.milarex.neobroker.ui.market.MarketViewModel

class HomeMarketItem(
    private val marketViewModel: MarketViewModel
) {
    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier
        ) {
            // The HomeRefreshAction is not remembered, so each recomposition builds a new one.
            AppButton(
                text = stringResource(R.string.home_refresh_button),
                onClick = HomeRefreshAction(marketViewModel)
            )
        }
    }
}
