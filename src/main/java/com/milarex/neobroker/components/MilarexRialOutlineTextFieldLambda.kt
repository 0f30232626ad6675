/*
 * Composable slot that shows the rial label, then an 8 dp gap and a vertical divider 16 dp tall
 * and 1 dp wide, laid out in a row padded 8 dp on every side and centred vertically. The text and
 * the divider both take the palette's secondary text colour from the CustomColorsPaletteLocal
 * composition local, so they follow whatever palette the surrounding theme provides.
 */
package com.milarex.neobroker.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.milarex.neobroker.R
import com.milarex.neobroker.ui.theme.custom.CustomColorsPaletteLocal

internal val MilarexRialOutlineTextFieldLambda: @Composable () -> Unit = {
    Row(
        modifier = Modifier.padding(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.rial),
            color = CustomColorsPaletteLocal.current.secondaryText,
            style = MaterialTheme.typography.b
        )
        Spacer(Modifier.width(8.dp))
        VerticalDivider(
            modifier = Modifier.height(16.dp).width(1.dp),
            color = CustomColorsPaletteLocal.current.secondaryText
        )
    }
}
