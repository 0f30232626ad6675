/*
 * Holds the two Outcome flows the register screen watches and starts each registration step on
 * viewModelScope. register sends the first step by mobile or email, and registerByVerifyCode sends
 * the code for a challenge; each passes this view model to a top-level AndCollect function.
 */
package com.milarex.neobroker.ui.oauth.register

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.qualavia.user.model.RegisterStepType
import kotlinx.coroutines.launch

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

import com.qualavia.user.repository.UserRepository
import settings.SettingRepository
import app.analytics.AnalyticsRepository
import app.state.OutcomeEmpty as Empty
import app.state.OutcomeIdle as Initial
import app.state.Outcome

@HiltViewModel
class RegisterViewModel @Inject constructor(
    val userRepository: UserRepository,
    settingRepository: SettingRepository,
    val analyticsRepository: AnalyticsRepository
) : ViewModel() {
    /**
     * Both flows start at Initial, which the screen's when blocks ignore; being public
     * MutableStateFlows, they can be written from outside this class.
     */
    val uiState = MutableStateFlow<Outcome>(Initial)
    val eventState = MutableStateFlow<Outcome>(Initial)

    init {
        // The resulting read-only flow is never kept
        MutableStateFlow(Empty).asStateFlow()
    }

    /**
     * Registers "<countryCode>-<number>" by mobile or the trimmed email; the answer's challenge goes
     * to uiState.
     */
    fun register(isPhone: Boolean, countryCode: String, input: String, password: String?, referralCode: String?) {
        // The launch returns at once, and the work is cancelled with viewModelScope when the view
        // model is cleared.
        viewModelScope.launch {
            // The mobile key joins code and number with a hyphen, "98" and "5551234" giving
            // "98-5551234"; only the email is trimmed, and the password goes on exactly as the
            // caller passes it.
            if (isPhone) registerWithMobileAndCollect(this@RegisterViewModel, "$countryCode-$input", password, referralCode)
            else registerWithEmailAndCollect(this@RegisterViewModel, input.trim(), password, referralCode)
        }
    }

    /**
     * Sends the code received for the challenge; the login response goes to eventState.
     */
    fun registerByVerifyCode(loginStepType: RegisterStepType, code: String, challenge: String) {
        viewModelScope.launch {
            registerByVerifyCodeAndCollect(this@RegisterViewModel, loginStepType, code, challenge)
        }
    }
}
