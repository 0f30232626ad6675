/*
 * Maps each emitted Result onto one of five UI outcome fields of SubscribeCollateralViewModel,
 * chosen by kind: 0 sets loadingState, 1 sets detailState, 2 sets balanceState, 3 sets errorState,
 * and any other value sets dialogState. Every branch keeps the same rule. Loading becomes
 * OutcomeLoading, Success with data becomes OutcomeSuccess, Success with null data becomes
 * OutcomeIdle, and Error becomes OutcomeError with its exception and error code. Each instance
 * writes only the field its kind selects.
 */
package com.milarex.neobroker.ui.collateral.subscribecollateral

import com.qualavia.auth.model.ImportantLoginResponse
import com.qualavia.collateral.model.CollateralBalanceResponse
import com.qualavia.collateral.model.CollateralTemplateResponse

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

import app.state.Error
import app.state.Loading
import app.state.OutcomeError
import app.state.OutcomeIdle
import app.state.OutcomeLoading
import app.state.OutcomeSuccess
import app.state.Result
import app.state.Success

class CollateralStateCollector(
    private val viewModel: SubscribeCollateralViewModel,
    private val scope: CoroutineScope,
    private val kind: Int,
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        when (kind) {
            0 -> {
                // The value must be a Result or the cast throws. The when has no else branch yet
                // still compiles as an expression, so Loading, Success and Error cover every
                // Result case.
                viewModel.loadingState = when (val result = value as Result) {
                    is Loading -> {
                        OutcomeLoading
                    }
                    is Success -> {
                        result.data?.let { OutcomeSuccess(it) } ?: OutcomeIdle
                    }
                    is Error -> {
                        OutcomeError(result.exception, result.errorCode)
                    }
                }
            }
            1 -> {
                viewModel.detailState = when (val result = value as Result) {
                    is Loading -> {
                        OutcomeLoading
                    }
                    is Success -> {
                        result.data?.let { OutcomeSuccess(it) } ?: OutcomeIdle
                    }
                    is Error -> {
                        // Only the detail branch also passes innerResponseCode, so detail failures
                        // keep the inner response code that the other states drop.
                        OutcomeError(result.exception, result.errorCode, result.innerResponseCode)
                    }
                }
            }
            2 -> {
                viewModel.balanceState =
                    when (val result = value as Result) {
                        is Loading -> {
                            OutcomeLoading
                        }
                        is Success -> {
                            result.data?.let { OutcomeSuccess(it) } ?: OutcomeIdle
                        }
                        is Error -> {
                            OutcomeError(result.exception, result.errorCode)
                        }
                    }
            }
            3 -> {
                viewModel.errorState = when (val result = value as Result) {
                    is Loading -> {
                        OutcomeLoading
                    }
                    is Success -> {
                        result.data?.let { OutcomeSuccess(it) } ?: OutcomeIdle
                    }
                    is Error -> {
                        OutcomeError(result.exception, result.errorCode)
                    }
                }
            }
            else -> {
                // Any kind outside 0 to 3 lands here, so a mistyped kind writes dialogState
                // without any error.
                viewModel.dialogState = when (val result = value as Result) {
                    is Loading -> {
                        OutcomeLoading
                    }
                    is Success -> {
                        result.data?.let { OutcomeSuccess(it) } ?: OutcomeIdle
                    }
                    is Error -> {
                        OutcomeError(result.exception, result.errorCode)
                    }
                }
            }
        }
    }
}
