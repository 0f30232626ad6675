/*
 * Shows the image of the currently selected asset. Because it reads the shared selected state
 * during composition, the image follows each new pick.
 */
package com.milarex.neobroker.ui.collateral.subscribecollateral

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.bumptech.glide.Glide
import com.qualavia.collateral.model.CollateralAsset
import com.milarex.neobroker.ui.home.widgets.AssetImage

private class AssetSpinnerSelectedImage(
    private val selected: MutableState<CollateralAsset?>,
) : @Composable (Composer, Int) -> Unit {
    @Composable
    override fun invoke(p1: Composer?, p2: Int) {
        // The padding and size match AssetSpinnerItemLabel's image. When selected is null,
        // AssetImage gets an empty name instead.
        AssetImage(
            modifier = Modifier.padding(2.dp).width(32.dp).height(32.dp),
            glide = Glide.with(LocalContext.current),
            name = selected.value?.asset.orEmpty(),
        )
    }
}
