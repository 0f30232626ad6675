/*
 * Composable content for a tappable "all" label. A padded row holds a thin vertical divider, an 8
 * dp gap and the label in the theme's primary colour, all centred vertically. Tapping anywhere in
 * the row sets the shared isSetMaximum flag to true.
 */
package com.milarex.neobroker.ui.saving.savingMain

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.milarex.neobroker.R
import com.milarex.neobroker.components.MilarexMediumText
import com.milarex.neobroker.components.MilarexVerticalDivider
import com.milarex.neobroker.ui.theme.custom.CustomColorsPaletteLocal

private class MaximumAmountContent(
    private val isSetMaximum: androidx.compose.runtime.MutableState<Boolean>,
) : kotlin.Function2<androidx.compose.runtime.Composer?, Int, Unit> {
    override fun invoke(composer: androidx.compose.runtime.Composer?, changed: Int) {
        // When Compose reports no changed parameters and the composer is skipping, the body is
        // skipped and the earlier layout is kept.
        if ((changed and 0xb) == 2 && composer!!.skipping) {
            composer.skipToGroupEnd()
            return
        }
        Row(
            modifier = Modifier
                .padding(8.dp)
                .clickable { isSetMaximum.value = true },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The divider is 32 dp tall and 1 dp wide and placed before the label. Its colour
            // comes from the divider entry of the custom palette.
            MilarexVerticalDivider(
                modifier = Modifier
                    .height(32.dp)
                    .width(1.dp),
                color = CustomColorsPaletteLocal.current.divider
            )
            Spacer(modifier = Modifier.width(8.dp))
            MilarexMediumText(
                text = stringResource(id = R.string.all),
                color = MaterialTheme.colorScheme.primary
            )
        }
    }
}
