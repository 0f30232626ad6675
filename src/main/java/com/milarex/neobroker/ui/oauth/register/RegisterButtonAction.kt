/*
 * Starts registration when the submit action fires. It raises the loading flag, then launches a
 * coroutine in the given scope. That coroutine collects the flow from tickerFlow into a
 * RegisterEventCollector, which holds the view model and the form's states.
 */
package com.milarex.neobroker.ui.oauth.register

import androidx.compose.runtime.MutableState
import com.milarex.neobroker.utils.CompanionHolderF
import com.milarex.neobroker.utils.tickerFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class RegisterButtonAction(
    private val scope: CoroutineScope,
    private val getFCMIDisLoading: MutableState<Boolean>,
    private val viewModel: RegisterViewModel,
    private val isPhoneNumberSelected: MutableState<Boolean>,
    private val countryCode: MutableState<String>,
    private val phoneNumberState: MutableState<String>,
    private val referralCode: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // The flag is set before launching, so the loading indicator shows at once, before any
        // collected value arrives.
        getFCMIDisLoading.value = true
        scope.launch {
            CompanionHolderF.tickerFlow(scope).collect(
                RegisterEventCollector(
                    viewModel,
                    isPhoneNumberSelected,
                    countryCode,
                    phoneNumberState,
                    referralCode
                )
            )
        }
    }
}
