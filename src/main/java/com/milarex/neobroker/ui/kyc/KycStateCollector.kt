/*
 * Turns each Result that a repository flow emits into an Outcome and writes it into one
 * KycViewModel state, chosen by the kind given at construction. Loading becomes OutcomeLoading,
 * and Error passes its exception and error code into OutcomeError. Success is cast to the response
 * type expected for that kind, and null data gives OutcomeEmpty. KycViewModel builds a new
 * collector for each collect call, so each instance serves one flow and one target state.
 */
package com.milarex.neobroker.ui.kyc

import com.qualavia.kyc.model.SejamApproveResponse
import com.qualavia.kyc.model.SejamRequestOtpResponse
import com.qualavia.kyc.model.SejamVerifyOtpResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import app.state.OutcomeEmpty
import app.state.OutcomeError
import app.state.OutcomeLoading
import app.state.OutcomeSuccess
import app.state.Error
import app.state.Loading
import app.state.Result
import app.state.Success

class KycStateCollector(
    private val viewModel: KycViewModel,
    private val scope: CoroutineScope,
    private val kind: Int,
) : FlowCollector<Result> {

    /**
     * Runs once per flow item, in emission order. A kind that matches none of the constants leaves
     * every state unchanged, so the value is dropped.
     */
    override suspend fun emit(value: Result) {
        when (kind) {
            STATE_REQUEST_OTP -> {
                viewModel.requestOtpState.value = when (value) {
                    is Loading -> OutcomeLoading
                    is Success -> value.data?.let { it as SejamRequestOtpResponse }?.run { OutcomeSuccess(this) }
                        ?: OutcomeEmpty
                    is Error -> OutcomeError(value.exception, value.errorCode)
                }
            }
            STATE_VERIFY_OTP -> {
                viewModel.verifyOtpState.value = when (value) {
                    is Loading -> OutcomeLoading
                    is Success -> value.data?.let { it as SejamVerifyOtpResponse }?.run { OutcomeSuccess(this) }
                        ?: OutcomeEmpty
                    is Error -> OutcomeError(value.exception, value.errorCode)
                }
            }
            // The cast checks only that data is a List, not its element type, so the success holds
            // a list of unchecked items.
            STATE_PROMOTION -> {
                viewModel.promotionState.value = when (value) {
                    is Loading -> OutcomeLoading
                    is Success -> value.data?.let { it as List<*> }?.run { OutcomeSuccess(this) }
                        ?: OutcomeEmpty
                    is Error -> OutcomeError(value.exception, value.errorCode)
                }
            }
            // approveState is a delegated Compose property, so it is assigned directly instead of
            // through .value like the other three states.
            STATE_APPROVE -> {
                viewModel.approveState = when (value) {
                    is Loading -> OutcomeLoading
                    is Success -> value.data?.let { it as SejamApproveResponse }?.run { OutcomeSuccess(this) }
                        ?: OutcomeEmpty
                    is Error -> OutcomeError(value.exception, value.errorCode)
                }
            }
        }
    }

    companion object {
        // Selects which view model state a collected result is written to
        const val STATE_PROMOTION = 0
        const val STATE_APPROVE = 1
        const val STATE_REQUEST_OTP = 2
        const val STATE_VERIFY_OTP = 3
    }
}
