package com.milarex.neobroker.ui.collateral.subscribecollateral

import androidx.camera.core.impl.utils.executor.requestOtp
import com.qualavia.auth.model.SectionType
import com.qualavia.auth.model.StepType
import kotlinx.coroutines.CoroutineScope
import result.ResultState

/**
 * Extension for SubscribeCollateralViewModel
 */
internal suspend fun SubscribeCollateralViewModel.collectRequestOtp(scope: CoroutineScope) {
    // The OTP is requested for the REQUEST_COLLATERAL section, with the MOBILE_VERIFY step passed
    // in its string form.
    userRepository.requestOtp(
        SectionType.REQUEST_COLLATERAL, StepType.MOBILE_VERIFY.toString()
    ).collect(CollateralStateCollector(this, scope) { result ->
        updateState { state ->
            when (result) {
                is ResultState.Failure -> {
                    // Failure resets otpCompleted but keeps any otpBody from an earlier success.
                    state.copy(
                        errorMessage = result.message,
                        otpCompleted = false,
                        isLoading = false,
                        actionType = ActionType.REQUEST_OTP
                    )
                }

                ResultState.Loading -> {
                    state.copy(
                        isLoading = true, actionType = ActionType.REQUEST_OTP
                    )
                }

                is ResultState.Success -> {
                    // A later Failure from any collector here resets otpCompleted but leaves this
                    // otpBody in place.
                    state.copy(
                        otpCompleted = true,
                        otpBody = result.data,
                        isLoading = false,
                        actionType = ActionType.REQUEST_OTP
                    )
                }
            }
        }
    }
    )
}
