/*
 * Draws one dropdown row for a collateral asset, showing its image and then its translated name.
 * Both sit vertically centred in a full-width row with 8dp of padding above and below.
 */
package com.milarex.neobroker.ui.collateral.subscribecollateral

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.bumptech.glide.Glide
import com.qualavia.collateral.model.CollateralAsset
import com.milarex.neobroker.components.MediumText
import com.milarex.neobroker.ui.home.widgets.AssetImage

internal class AssetSpinnerItemLabel(
    private val item: CollateralAsset,
) : @Composable (Composer, Int) -> Unit {
    @Composable
    override fun invoke(p1: Composer?, p2: Int) {
        // A null assetInfo or assetTranslate becomes an empty string, so MediumText always gets a
        // non-null name.
        val name = item.assetInfo?.assetTranslate.orEmpty()
        Row(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
            // weight(1f) gives this inner row all the width the outer row has left, which here is
            // all of it, since it is the only child.
            Row(
                modifier = Modifier.weight(1f),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Padding comes before the size, so the image takes 36dp square overall: 32dp plus
                // 2dp on each side.
                AssetImage(
                    modifier = Modifier.padding(2.dp).width(32.dp).height(32.dp),
                    glide = Glide.with(LocalContext.current),
                    name = item.asset,
                )
                MediumText(
                    modifier = Modifier.padding(start = 8.dp),
                    text = name,
                )
            }
        }
    }
}
