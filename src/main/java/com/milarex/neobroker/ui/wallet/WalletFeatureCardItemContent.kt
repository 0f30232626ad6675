package com.milarex.neobroker.ui.wallet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.milarex.neobroker.components.MilarexTextBoxState
import com.milarex.neobroker.components.MilarexTitleText
import com.milarex.neobroker.ui.theme.custom.LocalCustomColors
import com.milarex.neobroker.ui.widgets.MilarexIcon

/* WalletFeatureCardItem: one of the wallet's ways on, an icon and a title, with an optional "soon" badge. */
@Composable
internal fun WalletFeatureCardItem(
    modifier: Modifier = Modifier,
    isShowSoon: Boolean = false,
    title: String,
    icon: Int,
    onCLick: () -> Unit,
) {
    // A new WalletFeatureCardItemOnClick replaces the stored one when onCLick changes, so clicks
    // reach the current onCLick rather than an earlier one.
    val clickAction = remember(onCLick) { WalletFeatureCardItemOnClick(onCLick) }
    // Only the outer box gets the caller's modifier; the badge, the row and its children
    // start from an empty modifier.
    Box(modifier.clickable(onClick = clickAction)) {
        // The badge is added to the box before the row, and only when isShowSoon is true,
        // which is false by default.
        if (isShowSoon) {
            MilarexTextBoxState(
                Modifier.padding(start = 8.dp).align(Alignment.TopStart),
                1.0f,
                stringResource(2131886975),
                LocalCustomColors.current.yellowText,
                MaterialTheme.colorScheme.primary
            )
        }
        val mediumSpacing = 16.dp
        val largeSpacing = 24.dp
        Row(
            Modifier.padding(mediumSpacing, largeSpacing, mediumSpacing, largeSpacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            MilarexIcon(iconRes = icon, width = largeSpacing, height = largeSpacing)
            MilarexTitleText(title, Modifier.padding(start = 8.dp))
        }
    }
}
