/*
 * Draws one provider row for the dropdown: a 32dp asset image loaded through Glide, next to the
 * provider's name in medium text. The outer row fills the width and adds vertical padding. The
 * inner row takes the remaining weight and aligns its children to the bottom.
 */
package com.milarex.neobroker.ui.collateral.subscribecollateral

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.bumptech.glide.Glide
import com.qualavia.collateral.model.CollateralProviderResponseItem
import com.milarex.neobroker.components.MilarexMediumText
import com.milarex.neobroker.ui.home.widgets.milarexAssetImage

@Suppress("ktlint:standard:function-naming")
internal class ProviderSpinnerItemContent(private val item: CollateralProviderResponseItem) {
    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) is only allowed inside the outer Row's scope; with no sibling, this row
            // takes the full width.
            Row(
                modifier = Modifier.weight(1f),
                verticalAlignment = Alignment.Bottom,
            ) {
                // item.name goes both to the image helper and to the text label, so image and
                // label always follow the same field.
                milarexAssetImage(
                    Modifier
                        .padding(2.dp)
                        .size(32.dp),
                    Glide.with(LocalContext.current),
                    item.name,
                )
                MilarexMediumText(
                    modifier = Modifier.padding(start = 8.dp),
                    text = item.name,
                )
            }
        }
    }
}
