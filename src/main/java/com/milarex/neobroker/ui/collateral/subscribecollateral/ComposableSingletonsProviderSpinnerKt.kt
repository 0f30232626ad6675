/*
 * Holds one shared composable lambda that draws a decorative Icon from o_2.u().
 */
package com.milarex.neobroker.ui.collateral.subscribecollateral

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

private object ComposableSingletonsProviderSpinnerKt {
    val lambda1: @Composable (Composer, Int) -> Unit = { composer, i ->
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
