/*
 * Shows the base asset image of a symbol by passing symbolsItem.baseAsset as the url to
 * assetImage, with a Glide request manager bound to the current composition's Context.
 */
package com.milarex.neobroker.ui.trade

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.bumptech.glide.Glide
import com.qualavia.exchange.model.SymbolsItem
import com.milarex.neobroker.ui.home.widgets.assetImage

class BaseAssetImage(
    private val symbolsItem: SymbolsItem
) {
    @Composable
    operator fun invoke() {
        val context = LocalContext.current
        assetImage(
            modifier = Modifier,
            requestManager = Glide.with(context),
            url = symbolsItem.baseAsset
        )
    }
}
