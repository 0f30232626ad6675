/*
 * Turns the outcome of an earlier flow into a registration request. The request goes by mobile or
 * by email, depending on isMobile. On Success the result's data becomes the third argument, and on
 * Error null is passed instead. Each request is launched in viewModelScope, so emit returns
 * without waiting for the registration flow to finish.
 */
package com.milarex.neobroker.ui.oauth.register

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.state.Error
import app.state.Loading
import app.state.Result
import app.state.Success
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class RegisterEventCollector(
    val viewModel: RegisterViewModel,
    val isMobile: MutableState<Boolean>,
    val countryCode: MutableState<String>,
    val userInput: MutableState<String>,
    val referralId: MutableState<String>
) : FlowCollector<Result<*>> {
    override suspend fun emit(value: Result<*>) {
        // Loading, and any other Result type reaching the else branch, start nothing.
        when (value) {
            is Loading -> {}
            is Success<*> -> {
                if (isMobile.value) {
                    // The fields are read before launch, so edits made after emit don't change the
                    // request. For example, country code "44" and input "7700" give "44-7700".
                    val mobile = countryCode.value + "-" + userInput.value
                    // The data must be a String or null; any other type throws ClassCastException
                    // here.
                    val fcmId = value.data as String?
                    val referral = referralId.value
                    // The request runs in the view model's scope, not in the collecting coroutine,
                    // so it keeps running after this emit returns.
                    viewModel.viewModelScope.launch {
                        registerWithMobileAndCollect(
                            viewModel = viewModel,
                            mobile = mobile,
                            fcmId = fcmId,
                            referralId = referral
                        )
                    }
                } else {
                    val email = userInput.value
                    val fcmId = value.data as String?
                    val referral = referralId.value
                    viewModel.viewModelScope.launch {
                        registerWithEmailAndCollect(
                            viewModel = viewModel,
                            email = email,
                            fcmId = fcmId,
                            referralId = referral
                        )
                    }
                }
            }

            is Error -> {
                // The error path sends the same request as Success, but always with null as the
                // third argument.
                if (isMobile.value) {
                    val mobile = countryCode.value + "-" + userInput.value
                    val referral = referralId.value
                    viewModel.viewModelScope.launch {
                        registerWithMobileAndCollect(
                            viewModel = viewModel,
                            mobile = mobile,
                            fcmId = null,
                            referralId = referral
                        )
                    }
                } else {
                    val email = userInput.value
                    val referral = referralId.value
                    viewModel.viewModelScope.launch {
                        registerWithEmailAndCollect(
                            viewModel = viewModel,
                            email = email,
                            fcmId = null,
                            referralId = referral
                        )
                    }
                }
            }

            else -> {}
        }
    }
}
