/*
 * Draws a rounded, bordered note. One colour, chosen from MilarexHelpBoxType, is shared by the
 * border and the headline; the hint text keeps the theme's default text colour.
 */
package com.milarex.neobroker.components.milarexHelpBox

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.milarex.neobroker.ui.theme.custom.LocalCustomColors

/**
 * A bordered note: an optional headline over the hint, framed in the colour of type.
 */
@Composable
fun MilarexHelpBox(
    modifier: Modifier = Modifier,
    headline: String? = null,
    hint: String,
    type: MilarexHelpBoxType
) {
    // The when has no else branch, so any new type needs a colour mapped here.
    val color = when (type) {
        MilarexHelpBoxType.RED -> LocalCustomColors.current.redText
        MilarexHelpBoxType.YELLOW -> LocalCustomColors.current.yellowText
        MilarexHelpBoxType.PRIMARY -> MaterialTheme.colorScheme.primary
    }
    // The border is applied before the padding, so the 12.dp inset sits inside the 1.dp frame.
    Column(
        modifier = modifier
            .border(1.dp, color, RoundedCornerShape(8.dp))
            .padding(12.dp)
    ) {
        // With a null headline, only the hint is shown.
        headline?.let { Text(text = it, color = color, style = MaterialTheme.typography.titleSmall) }
        Text(text = hint, style = MaterialTheme.typography.bodySmall)
    }
}
