/*
 * Turns the provider-list outcome into UI state. Success stores the list, an empty outcome
 * triggers getProviders, and an error becomes a toast.
 */
package com.milarex.neobroker.ui.collateral.subscribecollateral

import androidx.compose.runtime.MutableState
import com.qualavia.collateral.model.CollateralProviderResponseItem
import app.state.Outcome
import app.state.OutcomeEmpty
import app.state.OutcomeError
import app.state.OutcomeSuccess

fun handleProviderState(
    providerState: Outcome<Any?>,
    viewModel: SubscribeCollateralViewModel,
    providerResponse: MutableState<List<CollateralProviderResponseItem>?>,
    toastMessage: MutableState<Throwable?>
) {
    // The success data is cast to a provider list without a check. Any other outcome type leaves
    // all state as it is.
    when (providerState) {
        is OutcomeSuccess -> providerResponse.value = providerState.data as List<CollateralProviderResponseItem>?
        is OutcomeEmpty -> viewModel.getProviders()
        is OutcomeError -> toastMessage.value = providerState.exception
        else -> {}
    }
}
