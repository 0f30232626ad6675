/*
 * Shows the screen after Google Authenticator activation: an icon, the description text passed in,
 * and a confirm button. The screen keeps no state of its own. The caller supplies the text and
 * decides through navigateToNextStep where a tap leads.
 */
package com.milarex.neobroker.ui.profile.activeGA.activeGAResponse

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.milarex.neobroker.R
import com.milarex.neobroker.components.MilarexButton
import com.milarex.neobroker.components.MilarexMediumText
import com.milarex.neobroker.ui.theme.custom.LocalCustomIcons
import com.milarex.neobroker.ui.widgets.MilarexIcon

@Composable
fun ActiveGAResponseScreen(
    isSuccess: Boolean = true,
    description: String,
    navigateToNextStep: () -> Unit
) {
    Column(modifier = Modifier.fillMaxSize()) {
        // The inner column only fills the width and wraps its height, so Arrangement.Center has no
        // spare height to use and the content starts at the top of the screen.
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {

            // The icon is read from the LocalCustomIcons composition local, so it follows whatever
            // icon set the surrounding theme provides.
            MilarexIcon(
                iconRes = LocalCustomIcons.current.icAcmeGA
            )
            Spacer(modifier = Modifier.height(8.dp))

            MilarexMediumText(
                text = description
            )
            Spacer(modifier = Modifier.height(100.dp))

            MilarexButton(
                text = stringResource(R.string.confirm)
            ) {
                // Each tap calls navigateToNextStep once.
                navigateToNextStep.invoke()
            }
        }
    }
}
