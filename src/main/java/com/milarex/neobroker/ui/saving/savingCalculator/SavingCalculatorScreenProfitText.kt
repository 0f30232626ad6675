/*
 * Draws the profit card: two decorative pattern icons pinned to opposite corners and, centred over
 * them, a headline built from a string resource plus the profit figure in green. Both texts read
 * currentLockedSavingItem and selectedPeriod directly, so they redraw whenever those holders
 * change.
 */
package com.milarex.neobroker.ui.saving.savingCalculator

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.qualavia.saving.model.AssetItemForSaving
import com.milarex.neobroker.R
import com.milarex.neobroker.components.MilarexStyledText
import androidx.compose.material3.MaterialTheme
import com.milarex.neobroker.components.MilarexLargeText
import com.milarex.neobroker.ui.theme.custom.LocalCustomColors
import com.milarex.neobroker.ui.widgets.MilarexIcon
import java.text.MessageFormat

@Composable
internal fun SavingCalculatorProfitText(
    profit: String,
    currentLockedSavingItem: MutableState<AssetItemForSaving?>,
    selectedPeriod: MutableIntState
) {
    // Box draws its children in order, so the column added last lies on top of both icons.
    Box(modifier = Modifier.fillMaxWidth()) {
        MilarexIcon(
            modifier = Modifier.align(Alignment.TopEnd),
            iconRes = R.drawable.saving_calculator_pattern_top
        )
        MilarexIcon(
            modifier = Modifier.align(Alignment.BottomStart),
            iconRes = R.drawable.saving_calculator_pattern_bottom
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 45.dp)
                .align(Alignment.Center)
        ) {
            // MessageFormat fills the resource pattern's first two arguments with the asset name
            // and the period. The asset name is empty when no asset is chosen. The period is
            // passed as text, so it prints as plain digits rather than going through
            // MessageFormat's number formatting.
            MilarexLargeText(
                text = MessageFormat.format(
                    stringResource(id = R.string.saving_profit_text),
                    currentLockedSavingItem.value?.assetInfo?.assetTranslate
                        ?: "",
                    selectedPeriod.intValue.toString()
                ),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The profit string is shown as received, followed by the asset name; with no asset,
            // the text ends in a space.
            MilarexStyledText(
                modifier = Modifier.fillMaxWidth(),
                text = "$profit ${currentLockedSavingItem.value?.assetInfo?.assetTranslate ?: ""}",
                color = LocalCustomColors.current.greenText,
                style = MaterialTheme.typography.displayLarge.copy(fontSize = 28.sp),
                textAlign = TextAlign.Center
            )
        }
    }
}
