/*
 * Drives the KYC steps of requesting and verifying a one-time code, approving with a challenge,
 * and loading promotions, and exposes each step's progress as Compose state for the UI to observe.
 * Each public call launches a coroutine in viewModelScope. That coroutine collects the repository
 * flow through a KycStateCollector, which writes every emitted Result into the matching state.
 */
package com.milarex.neobroker.ui.kyc

import app.analytics.AnalyticsRepository
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.qualavia.kyc.repository.KycRepository
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.state.Outcome
import app.state.OutcomeIdle

class KycViewModel @Inject constructor(
    private val kycRepository: KycRepository,
    val analyticsRepository: AnalyticsRepository,
) : ViewModel() {

    /**
     * All four states start as OutcomeIdle until their call runs, and KycStateCollector then
     * writes them as results arrive.
     */
    val requestOtpState = mutableStateOf<Outcome>(OutcomeIdle)
    val verifyOtpState = mutableStateOf<Outcome>(OutcomeIdle)
    val promotionState = mutableStateOf<Outcome>(OutcomeIdle)
    var approveState: Outcome by mutableStateOf(OutcomeIdle)

    fun kycSejamRequestOtp(nationalCode: String) {
        // Calling again while an earlier request is still collecting starts a second coroutine,
        // and both write requestOtpState, so the last emission wins. Collection stops when the
        // view model is cleared.
        viewModelScope.launch {
            kycRepository.kycSejamRequestOtp(nationalCode)
                .collect(KycStateCollector(this@KycViewModel, this, KycStateCollector.STATE_REQUEST_OTP))
        }
    }

    fun kycSejamVerifyOtp(code: String, challenge: String) {
        viewModelScope.launch {
            kycRepository.kycSejamVerifyOtp(code, challenge)
                .collect(KycStateCollector(this@KycViewModel, this, KycStateCollector.STATE_VERIFY_OTP))
        }
    }

    fun kycPromotion(type: String, eventType: String) {
        viewModelScope.launch {
            kycRepository.kycPromotion(type, eventType)
                .collect(KycStateCollector(this@KycViewModel, this, KycStateCollector.STATE_PROMOTION))
        }
    }

    fun kycSejamApproveInfo(challenge: String) {
        viewModelScope.launch {
            kycRepository.kycSejamApproveInfo(challenge)
                .collect(KycStateCollector(this@KycViewModel, this, KycStateCollector.STATE_APPROVE))
        }
    }
}
