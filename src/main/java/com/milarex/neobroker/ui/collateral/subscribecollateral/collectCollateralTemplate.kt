/*
 * Launches a viewModelScope coroutine that sends the given template body to the collateral
 * repository and passes each emission of the returned flow to a CollateralStateCollector.
 */
package com.milarex.neobroker.ui.collateral.subscribecollateral

import com.qualavia.collateral.model.CollateralTemplateBody
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Extension for SubscribeCollateralViewModel
 */
internal fun SubscribeCollateralViewModel.collectCollateralTemplate(collateralTemplateBody: CollateralTemplateBody) {
    // Collection runs until the flow completes or until viewModelScope is cancelled when the view
    // model is cleared.
    viewModelScope.launch {
        collateralRepository.collateralTemplate(collateralTemplateBody)
            .collect(CollateralStateCollector(this@collectCollateralTemplate, this, 1))
    }
}
