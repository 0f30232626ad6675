/*
 * Shows a tappable info icon and label, then a switch, in one row. Tapping the icon or label
 * launches the suspending TooltipState.show() in the caller's coroutine scope, so the caller's
 * tooltip host displays it. The switch keeps its own checked flag, which starts false. Each toggle
 * stores the new value first and then passes it to onCheckChanged, whose return value is ignored.
 */
package com.milarex.neobroker.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.TooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.milarex.neobroker.ui.theme.custom.LocalCustomColors
import com.milarex.neobroker.ui.theme.custom.LocalCustomIcons
import com.milarex.neobroker.ui.widgets.MilarexIcon
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The opt-in is needed because TooltipState is an experimental Material 3 type.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun SwitchWithTooltipBody(
    modifier: Modifier,
    onCheckChanged: (isChecked: Boolean) -> Unit?,
    scope: CoroutineScope,
    toolTipState: TooltipState,
    text: String
) {
    // Bottom alignment lines up the switch with the bottom of the icon-and-label group.
    Row(
        verticalAlignment = Alignment.Bottom, modifier = modifier
    ) {
        // Tapping the icon and label shows the tooltip.
        Row(
            modifier = Modifier.clickable { scope.launch { toolTipState.show() } },
            verticalAlignment = Alignment.CenterVertically
        ) {
            MilarexIcon(
                iconRes = LocalCustomIcons.current.icAcmeTooltip,
                width = 14.dp,
                height = 14.dp
            )
            Spacer(Modifier.width(6.dp))
            MilarexMediumTextSecondary(
                text = text
            )
        }
        Spacer(Modifier.width(6.dp))
        // The checked flag is held only here, not taken from a parameter, so callers cannot preset
        // or reset it. remember keeps it across recompositions, but it returns to false if this
        // composable leaves composition.
        var isChecked: Boolean by remember { mutableStateOf(false) }
        Switch(
            checked = isChecked,
            onCheckedChange = { isChecked = it; onCheckChanged.invoke(isChecked) },
            colors = SwitchDefaults.colors(
                checkedThumbColor = Color.Unspecified,
                checkedTrackColor = MaterialTheme.colorScheme.primary,
                uncheckedThumbColor = Color.Unspecified,
                uncheckedTrackColor = LocalCustomColors.current.unselectedItemColor
            ),
            modifier = Modifier.width(23.dp)
        )
    }
}
