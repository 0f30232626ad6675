/*
 * Composable top bar that holds a single back icon aligned to the start, with 20dp horizontal
 * padding. Tapping the icon calls the supplied back callback through SetPasswordBackClick. The
 * icon comes from the current custom icon palette.
 */
package com.milarex.neobroker.ui.oauth.forgetPassword.setPassword

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.milarex.neobroker.ui.theme.custom.CustomIconsPaletteLocal
import com.milarex.neobroker.ui.widgets.MilarexIcon

@Composable
private fun SetPasswordTopBar(onBackButtonClicked: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The click wrapper is remembered and keyed on the callback, so it is rebuilt only when a
        // different back callback is passed. Padding comes before clickable, so the tap area
        // leaves out the padding.
        MilarexIcon(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .clickable(onClick = remember(onBackButtonClicked) { SetPasswordBackClick(onBackButtonClicked) }),
            icon = CustomIconsPaletteLocal.current.backIcon
        )
    }
}
