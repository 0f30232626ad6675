/*
 * Renders the trade screen's toolbar with a back button that pops the navigation stack. The title
 * is built from the trade direction and the symbol's translated base asset name.
 */
package com.milarex.neobroker.ui.trade

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.qualavia.exchange.model.SymbolsItem
import com.qualavia.order.model.OperationType
import com.milarex.neobroker.R
import com.milarex.neobroker.components.MilarexToolbarState
import com.milarex.neobroker.components.MilarexToolbar

@Composable
internal fun LazyItemScope.TradeScreenStickyHeader(
    symbol: String,
    navController: NavController,
    tradeSide: MutableState<OperationType?>,
    symbolsItem: MutableState<SymbolsItem?>
) {
    // Any side other than BUY, including null, gets the sell title. For example, BUY with base
    // name "BTC" reads the buy title, a space, then "BTC". With no symbol loaded, the title ends
    // in that space.
    MilarexToolbar(
        MilarexToolbarState(
            title = ((if (tradeSide.value == OperationType.BUY)
                stringResource(R.string.title_buy) else stringResource(
                    R.string.title_sell
                )) +
                " " +
                (symbolsItem.value?.baseAssetTranslate
                    ?: "")) ?: symbol,
            hasBackButton = true,
            navController = navController,
            onFirstIconClicked = { navController.popBackStack() }
        )
    )
}
