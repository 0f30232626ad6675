/*
 * Returns a composable lambda that draws the app toolbar with the referral title and a back button
 * calling onBackButtonClicked. The title is resolved inside the lambda because stringResource
 * needs a composition.
 */
package com.milarex.neobroker.ui.referral

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.milarex.neobroker.R
import com.milarex.neobroker.components.MilarexToolbar
import com.milarex.neobroker.components.MilarexToolbarState

internal fun ParallaxEffectToolbar(
    onBackButtonClicked: () -> Unit,
): @Composable () -> Unit = {
    MilarexToolbar(
        MilarexToolbarState(
            title = stringResource(R.string.referral_toobbar_title),
            hasBackButton = true,
            onBackButtonClicked = onBackButtonClicked,
        )
    )
}
