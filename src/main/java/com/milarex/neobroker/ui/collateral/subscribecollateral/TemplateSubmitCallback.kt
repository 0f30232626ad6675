/*
 * Builds a collateral template request from the current selections and sends it to the view model.
 * The result comes back through handleCollateralTemplateState.
 */
package com.milarex.neobroker.ui.collateral.subscribecollateral

import androidx.compose.runtime.State
import callback.ActionCallback
import com.qualavia.collateral.model.CollateralAsset
import com.qualavia.collateral.model.CollateralProviderResponseItem
import com.qualavia.collateral.model.CollateralTemplateBody

class TemplateSubmitCallback(
    private val viewModel: SubscribeCollateralViewModel,
    private val providerSelected: State<CollateralProviderResponseItem?>,
    private val collateralAssetSelected: State<CollateralAsset?>,
    private val amountSelected: State<Long?>,
    private val totalTokens: State<Double?>
) : ActionCallback {

    override fun invoke() {
        // If any selection is missing, the call does nothing at all, with no feedback to the user.
        if (
            providerSelected.value != null &&
            collateralAssetSelected.value != null &&
            amountSelected.value != null &&
            totalTokens.value != null
        ) {
            // credit takes totalTokens, which handleCollateralBalanceState fills from
            // requiredAmount. deadline takes the selected amount, and the provider is identified
            // by name.
            viewModel.collateralTemplate(
                CollateralTemplateBody(
                    credit = totalTokens.value!!,
                    deadline = amountSelected.value!!,
                    asset = collateralAssetSelected.value!!.asset,
                    providerName = providerSelected.value!!.name
                )
            )
        }
    }

}
