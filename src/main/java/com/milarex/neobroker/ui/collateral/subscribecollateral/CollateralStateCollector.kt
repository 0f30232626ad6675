package com.milarex.neobroker.ui.collateral.subscribecollateral

import com.qualavia.auth.model.ImportantLoginResponse
import com.qualavia.collateral.model.CollateralBalanceResponse
import com.qualavia.collateral.model.CollateralTemplateResponse

import kotlinx.coroutines.H_2
import kotlinx.coroutines.flow.FlowCollector

import app.state.Error
import app.state.Loading
import app.state.OutcomeError
import app.state.OutcomeIdle
import app.state.OutcomeLoading
import app.state.OutcomeSuccess
import app.state.Result
import app.state.Success

/**
 * Maps Result emissions onto one view-model state chosen by kind: 0 loading, 1 detail, 2 balance,
 * 3 error, any other value dialog.
 */
class CollateralStateCollector(
    private val viewModel: SubscribeCollateralViewModel,
    private val scope: H_2,
    private val kind: Int,
) : FlowCollector<Any> {
    /**
     * Each emission is cast to Result, so a value of any other type throws ClassCastException.
     */
    override suspend fun emit(value: Any) {
        when (kind) {
            0 -> {
                // Void has no instances, so Success data here is null and always becomes
                // OutcomeIdle.
                viewModel.loadingState.value = when (value as Result<Void?>) {
                    is Loading -> {
                        OutcomeLoading
                    }
                    is Success -> {
                        value.data?.let { OutcomeSuccess(it) } ?: OutcomeIdle
                    }
                    is Error -> {
                        OutcomeError(value.exception, value.errorCode)
                    }
                }
            }
            1 -> {
                viewModel.detailState.value = when (value as Result<CollateralTemplateResponse?>) {
                    is Loading -> {
                        OutcomeLoading
                    }
                    is Success -> {
                        // In every branch, Success with null data becomes OutcomeIdle, never
                        // OutcomeSuccess.
                        value.data?.let { OutcomeSuccess(it) } ?: OutcomeIdle
                    }
                    is Error -> {
                        // Only the detail branch passes innerResponseCode into the error outcome.
                        OutcomeError(value.exception, value.errorCode, value.innerResponseCode)
                    }
                }
            }
            2 -> {
                viewModel.balanceState.value =
                    when (value as Result<CollateralBalanceResponse?>) {
                        is Loading -> {
                            OutcomeLoading
                        }
                        is Success -> {
                            value.data?.let { OutcomeSuccess(it) } ?: OutcomeIdle
                        }
                        is Error -> {
                            OutcomeError(value.exception, value.errorCode)
                        }
                    }
            }
            3 -> {
                viewModel.errorState.value = when (value as Result<ImportantLoginResponse?>) {
                    is Loading -> {
                        OutcomeLoading
                    }
                    is Success -> {
                        value.data?.let { OutcomeSuccess(it) } ?: OutcomeIdle
                    }
                    is Error -> {
                        OutcomeError(value.exception, value.errorCode)
                    }
                }
            }
            else -> {
                viewModel.dialogState.value = when (value as Result<ImportantLoginResponse?>) {
                    is Loading -> {
                        OutcomeLoading
                    }
                    is Success -> {
                        value.data?.let { OutcomeSuccess(it) } ?: OutcomeIdle
                    }
                    is Error -> {
                        OutcomeError(value.exception, value.errorCode)
                    }
                }
            }
        }
    }
}
