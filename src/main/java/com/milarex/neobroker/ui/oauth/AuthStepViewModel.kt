package com.milarex.neobroker.ui.oauth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.qualavia.auth.model.SectionType
import com.qualavia.network.model.LoginType
import com.qualavia.user.model.MilarexMetaData
import com.qualavia.user.repository.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import settings.SettingRepository
import app.state.Error
import app.state.Loading
import app.state.Outcome
import app.state.OutcomeEmpty
import app.state.OutcomeError
import app.state.OutcomeLoading
import app.state.OutcomeSuccess
import app.state.Success
import javax.inject.Inject

/**
 * Each repository flow writes to its own state. verifyState holds the step list,
 * importantLoginState holds login attempts, and resultState holds the chained field verification.
 */
@HiltViewModel
class AuthStepViewModel @Inject constructor(
    val userRepository: UserRepository,
    settingRepository: SettingRepository
) : ViewModel() {

    /**
     * Written by VerifyFlowCollector, not by the collectors launched in this class.
     */
    val resultState = MutableStateFlow<Outcome>(OutcomeEmpty)
    val verifyState = MutableStateFlow<Outcome>(OutcomeEmpty)
    val importantLoginState = MutableStateFlow<Outcome>(OutcomeEmpty)

    /**
     * Each call launches a new collector. Earlier collectors keep running and all of them write to
     * verifyState.
     */
    fun getFlow(loginType: LoginType, sectionType: SectionType) {
        viewModelScope.launch {
            userRepository.getLoginFlow(sectionType, loginType.toString()).collect { resource ->
                when (resource) {
                    is Success -> verifyState.value = OutcomeSuccess(resource.data!!)
                    is Error -> verifyState.value = OutcomeError(resource.exception, resource.errorCode)
                    is Loading -> verifyState.value = OutcomeLoading
                }
            }
        }
    }

    fun importantLogin(
        sectionType: SectionType,
        deviceId: String?,
        fields: Pair<Int, ArrayList<VerifyOauthField>>?,
        otpMode: Int,
        passKey: String?,//(Optional)
        milarexMetaData: MilarexMetaData?,
        isFingerPrintEnable: Boolean,
        versionCode: Int?
    ) =viewModelScope.launch {
            // The selected field's typed code is the request body; without one the challenge is sent.
            userRepository.importantLogin(
                sectionType,
                versionCode,
                deviceId,
                fields?.let { (index, items) -> items[index].run { code?.let { type to it } } },
                passKey
            ).collect { resource ->
                when (resource) {
                    is Success -> importantLoginState.value = OutcomeSuccess(resource.data!!)
                    is Error -> importantLoginState.value = OutcomeError(resource.exception, resource.errorCode)
                    is Loading -> importantLoginState.value = OutcomeLoading
                }
            }
        }

    /**
     * A step's code request, or its first code, from the steps screen. The answer reaches
     * importantLoginState paired with indexCounter; scopes carries the challenge and headers the
     * stage.
     */
    fun importantLogin(
        sectionType: SectionType,
        loginType: String?,
        oauthField: Pair<String, String>?,
        indexCounter: Int,
        scopes: String?,
        issuer: String?,
        isChangePassword: Boolean,
        headers: Int?
    ) = viewModelScope.launch {
        importantLoginFlow(sectionType, headers, loginType, oauthField, scopes, null, isChangePassword, indexCounter)
    }

    /**
     * Verifies one field, or passes a completed one on to the next. The collector calls back here
     * with stepIndex + 1 while the server keeps returning challenges, so fields are verified
     * strictly in order, never in parallel.
     */
    fun verify(stepIndex: Int,items: ArrayList<VerifyOauthField>) {
        viewModelScope.launch {
            verifyItem(items, stepIndex)
        }
    }

    /**
     * With an empty list nothing is sent and resultState keeps its previous value.
     */
    fun verifyFields(items: ArrayList<VerifyOauthField>) {
        viewModelScope.launch {
            if (items.isNotEmpty()) {
                verify(0, items)
            }
        }
    }
}
