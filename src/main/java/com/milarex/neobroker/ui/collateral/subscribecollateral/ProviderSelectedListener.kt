/*
 * Records the chosen provider and exposes its credit limits as the list of values the user can
 * choose from.
 */
package com.milarex.neobroker.ui.collateral.subscribecollateral

import androidx.compose.runtime.MutableState
import com.qualavia.collateral.model.CollateralProviderResponseItem

class ProviderSelectedListener(
    private val limitValuesOfProvider: MutableState<List<Long>>,
    private val providerSelected: MutableState<CollateralProviderResponseItem?>
) : (CollateralProviderResponseItem?) -> Unit {

    override fun invoke(providerResponse: CollateralProviderResponseItem?) {
        providerResponse?.let {
            // The list is cleared first. If the new provider has no limits, the list stays empty
            // instead of keeping the previous provider's values.
            limitValuesOfProvider.value = listOf()
            providerSelected.value = it
            if (!it.credits?.limits.isNullOrEmpty()) {
                limitValuesOfProvider.value = it.credits?.limits!!
            }
        }
    }

}
