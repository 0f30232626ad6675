/*
 * Shows the image of the currently selected provider. It reads the shared selected state, so it
 * recomposes whenever a menu item changes the selection. No text label is drawn, only the 32dp
 * image loaded through Glide with the current context.
 */
package com.milarex.neobroker.ui.collateral.subscribecollateral

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.bumptech.glide.Glide
import com.qualavia.collateral.model.CollateralProviderResponseItem
import com.milarex.neobroker.ui.home.widgets.milarexAssetImage

@Suppress("ktlint:standard:function-naming")
internal class ProviderSpinnerSelectedContent(
    private val selected: MutableState<CollateralProviderResponseItem?>,
) {
    @Composable
    operator fun invoke() {
        val context = LocalContext.current

        milarexAssetImage(
            Modifier
                .padding(2.dp)
                .size(32.dp),
            Glide.with(context),
            selected.value?.name.orEmpty(),
        )
    }
}
