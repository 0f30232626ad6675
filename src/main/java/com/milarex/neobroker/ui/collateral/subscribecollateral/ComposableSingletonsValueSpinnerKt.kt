/*
 * Holds two shared composable lambdas. One draws spinnerIcon through MilarexIcon and the other
 * draws a decorative Icon from o_2.u(). Each draws unless the masked flags equal 2 and the
 * composer can skip, and otherwise calls skipToGroupEnd.
 */
package com.milarex.neobroker.ui.collateral.subscribecollateral

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.milarex.neobroker.ui.theme.custom.CustomIconsPaletteLocal
import com.milarex.neobroker.ui.widgets.MilarexIcon

private object ComposableSingletonsValueSpinnerKt {
    val lambda1: @Composable (Composer, Int) -> Unit = { composer, i ->
        if ((i and 0xb) != 2 || !composer.skipping) {
            // spinnerIcon comes from the palette provided at this point in the composition.
            MilarexIcon(
                icon = CustomIconsPaletteLocal.current.spinnerIcon,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }

    val lambda2: @Composable (Composer, Int) -> Unit = { composer, i ->
        if ((i and 0xb) != 2 || !composer.skipping) {
            Icon(
                androidx.camera.core.impl.utils.o_2.u(),
                contentDescription = null,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
