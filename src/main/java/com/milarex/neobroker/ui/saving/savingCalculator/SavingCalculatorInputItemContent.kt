/*
 * Shows a slider input's current value as a large US-formatted number beside a smaller currency
 * label, and recomposes whenever selectedValue changes.
 */
package com.milarex.neobroker.ui.saving.savingCalculator

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.milarex.neobroker.components.MilarexLargeText
import com.milarex.neobroker.components.MilarexSmallTextSecondary
import java.text.NumberFormat
import java.util.Locale

@Composable
internal fun SavingCalculatorInputItemContent(
    currency: String,
    selectedValue: MutableFloatState
) {
    Row(
        modifier = Modifier.padding(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The float is turned into its string form before it becomes a double, so the formatted
        // number matches the float's short decimal text. The US number format groups thousands and
        // keeps at most three fraction digits, so 1000.0 shows as 1,000.
        MilarexLargeText(
            NumberFormat.getNumberInstance(Locale.US).format(
                selectedValue.floatValue.toString().toDouble()
            )
        )
        Spacer(modifier = Modifier.width(4.dp))
        MilarexSmallTextSecondary(
            text = currency
        )
    }
}
