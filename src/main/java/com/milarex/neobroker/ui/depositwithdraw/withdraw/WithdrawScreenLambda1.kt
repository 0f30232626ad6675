/*
 * Composable content for the withdraw screen: a thin vertical divider, a spacer and the toman wage
 * label, laid out in a padded, vertically centred row.
 */
package com.milarex.neobroker.ui.depositwithdraw.withdraw

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.milarex.neobroker.R
import com.milarex.neobroker.components.MilarexVerticalDivider
import com.milarex.neobroker.ui.theme.custom.LocalCustomColors

internal val WithdrawScreenLambda1: @Composable () -> Unit = {
    Row(
        Modifier.padding(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Read inside the Row content, so the divider takes the nearest provided custom colour
        // set.
        val customColors = LocalCustomColors.current
        // Sized 1 dp wide by 32 dp tall, so it draws as a thin vertical rule beside the text.
        MilarexVerticalDivider(
            Modifier
                .height(32.dp)
                .width(1.dp), color = customColors.colorBoarder)
        // This 8 dp gap matches the row's own padding.
        Spacer(modifier = Modifier.width(8.dp))
        // The text colour comes from the Material scheme, not from the custom colours the divider
        // uses.
        Text(
            text = stringResource(R.string.screen_withdraw_toman_wage_text),
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurface
        )
    }
}
