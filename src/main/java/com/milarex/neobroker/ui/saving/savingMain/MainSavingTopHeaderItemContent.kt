/*
 * Draws one header entry: the icon from drawableRes centered in a full-width row, an 8 dp gap,
 * then the title centered beneath it in a second full-width row.
 */
package com.milarex.neobroker.ui.saving.savingMain

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.milarex.neobroker.components.MilarexMediumTextSecondary
import com.milarex.neobroker.ui.widgets.MilarexIcon

@Composable
internal fun MainSavingTopHeaderItemContent(
    drawableRes: Int,
    title: String,
) {
    // This is 24 dp on top and 8 dp on the other sides. Both rows fill the padded width, so their
    // centering is relative to it.
    Column(modifier = Modifier.padding(start = 8.dp, top = 24.dp, end = 8.dp, bottom = 8.dp)) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            MilarexIcon(iconRes = drawableRes)
        }
        // Fixed 8 dp gap between the icon row and the title row.
        Spacer(modifier = Modifier.height(8.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // TextAlign.Center also centers wrapped lines, while the row's arrangement centers the
            // text block itself.
            MilarexMediumTextSecondary(text = title, textAlign = TextAlign.Center)
        }
    }
}
