/*
 * Draws the home screen's row of two action buttons, deposit and withdraw. HomeActionsView places
 * two HomeActionButtonView calls side by side and gives each a clickable modifier that forwards
 * taps to the caller's callback. Each button only draws a round icon badge with a label beneath
 * it.
 */
package com.milarex.neobroker.ui.home.widgets.homeActions

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.milarex.neobroker.R
import com.milarex.neobroker.components.MilarexMediumText
import com.milarex.neobroker.ui.theme.custom.LocalCustomColors

/**
 * The caller's modifier comes before the 20dp horizontal padding in the chain, so a clickable
 * passed in also covers that padded area.
 */
@Composable
fun HomeActionButtonView(
    modifier: Modifier = Modifier,
    title: String,
    @DrawableRes drawableId: Int,
) {
    Column(
        modifier = modifier.padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Round icon badge above the title
        Box(
            modifier = Modifier
                .size(48.dp)
                .background(
                    color = LocalCustomColors.current.cardBackgroundLight,
                    shape = CircleShape
                ),
            contentAlignment = Alignment.Center
        ) {
            // Color.Unspecified keeps the drawable's own colours instead of tinting them. With a
            // null contentDescription, accessibility services skip the icon and rely on the title
            // text.
            Icon(
                painter = painterResource(id = drawableId),
                contentDescription = null,
                tint = Color.Unspecified,
            )
        }
        MilarexMediumText(
            modifier = Modifier.padding(top = 8.dp),
            text = title
        )
    }
}

@Composable
fun HomeActionsView(
    modifier: Modifier,
    depositClicked: () -> Unit,
    withdrawClicked: () -> Unit
) {
    // Each button adds 20dp on both sides, so adjacent badges sit 40dp apart and the pair stays
    // centred.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The modifier is passed by position, which works only because it is
        // HomeActionButtonView's first parameter.
        HomeActionButtonView(
            Modifier
                .clickable { depositClicked() },
            title = stringResource(id = R.string.deposit),
            drawableId = R.drawable.ic_deposit,
        )
        HomeActionButtonView(
            Modifier
                .clickable { withdrawClicked() },
            title = stringResource(id = R.string.withdraw),
            drawableId = R.drawable.ic_withdraw,
        )
    }
}
