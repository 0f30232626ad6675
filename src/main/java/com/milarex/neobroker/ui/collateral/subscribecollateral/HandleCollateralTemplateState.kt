/*
 * Handles the outcome of the template request. Success stores the template and opens the
 * terms-and-conditions dialog. An error always raises a toast, and one specific inner code also
 * opens the result dialog in its failure form.
 */
package com.milarex.neobroker.ui.collateral.subscribecollateral

import androidx.compose.runtime.MutableState
import com.qualavia.collateral.model.CollateralTemplateResponse
import app.state.Outcome
import app.state.OutcomeError
import app.state.OutcomeSuccess

fun handleCollateralTemplateState(
    collateralTemplateState: Outcome<Any?>,
    collateralTemplateResponse: MutableState<CollateralTemplateResponse?>,
    isShowTermsAndConditionDialog: MutableState<Boolean>,
    isSucceedState: MutableState<Boolean>,
    isShowStateDialog: MutableState<Boolean>,
    toastMessage: MutableState<Throwable?>
) {
    when (collateralTemplateState) {
        is OutcomeSuccess -> {
            collateralTemplateResponse.value = collateralTemplateState.data as CollateralTemplateResponse?
            isShowTermsAndConditionDialog.value = true
        }
        is OutcomeError -> {
            // innerResponseCode may be null. In that case toInt is skipped, the when has no match,
            // and only the toast follows.
            when (collateralTemplateState.innerResponseCode?.toInt()) {
                409 -> {
                    isSucceedState.value = false
                    isShowStateDialog.value = true
                }
            }
            // This line runs for every error, including code 409. So that case shows both the
            // failure dialog and a toast.
            toastMessage.value = collateralTemplateState.exception
        }
        else -> {}
    }
}
