/*
 * Leading content for the sheba input: fixed text, an 8dp gap and a short vertical line, in one
 * padded row.
 */
package com.milarex.neobroker.ui.bankaccounts.addsheba

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.milarex.neobroker.ui.theme.custom.LocalCustomColors

// "IR" country prefix of the sheba number, followed by a thin vertical divider
internal val shebaPrefixContent: @Composable () -> Unit = {
    Row(
        modifier = Modifier.padding(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The country code is a fixed literal, not a string resource, so it is not localized.
        Text(
            text = "IR",
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge
        )
        Spacer(modifier = Modifier.width(8.dp))
        // The 16dp height and 1dp width come before the Divider's own full-width sizing, so they
        // constrain it into a short vertical bar instead of a horizontal line.
        Divider(
            modifier = Modifier
                .height(16.dp)
                .width(1.dp),
            color = MaterialTheme.colorScheme.onSurface
        )
    }
}
