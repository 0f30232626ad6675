/*
 * Captures a modifier, provider list and click callback, and replays them into ProviderSpinner
 * when invoked. Callers can then hold the spinner as a composable that takes no arguments.
 */
package com.milarex.neobroker.ui.collateral.subscribecollateral

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.qualavia.collateral.model.CollateralProviderResponseItem

@Suppress("ktlint:standard:function-naming")
internal class ProviderSpinnerUpdateLambda(
    private val modifier: Modifier,
    private val items: List<CollateralProviderResponseItem>,
    private val itemClicked: (CollateralProviderResponseItem?) -> Unit,
) {
    // Recomposes the spinner with the same arguments
    @Composable
    operator fun invoke() {
        ProviderSpinner(modifier, items, itemClicked)
    }
}
