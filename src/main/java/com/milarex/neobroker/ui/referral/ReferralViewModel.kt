package com.milarex.neobroker.ui.referral

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.qualavia.accounting.repository.AccountingRepository
import com.qualavia.referral.repository.ReferralRepository
import com.qualavia.user.repository.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.launch
import app.state.Outcome
import app.state.OutcomeEmpty
import app.state.toOutcome

/**
 * Holds the referral, referral list and accounting results. Each starts as OutcomeEmpty until a
 * load replaces it.
 */
@HiltViewModel
class ReferralViewModel @Inject constructor(  val userRepository: UserRepository,  val referralRepository: ReferralRepository,  val accountingRepository: AccountingRepository ) : ViewModel() {
	/**
	 * Compose state, so composables reading value recompose whenever it is replaced.
	 */
	val referralState = mutableStateOf<Outcome>(OutcomeEmpty)
	val referralListState = mutableStateOf<Outcome>(OutcomeEmpty)
	val accountingState = mutableStateOf<Outcome>(OutcomeEmpty)
	val defaultReferralState = mutableStateOf<Outcome>(OutcomeEmpty)

	/** The user's info, with the plan's trade share, into referralState. */
	fun getUserInfo() { viewModelScope.launch { GetUserInfoLambda(this@ReferralViewModel).run { invoke() } } }

	/** How many links the user has made and may make, into accountingState. */
	fun getReferralCount() { viewModelScope.launch { GetReferralCountLambda(this@ReferralViewModel).run { invoke() } } }

	/** The cashback summary with the friends' count, as a YourReferralAccount into referralListState. */
	fun getReferralAccount(tradeShare: Int) { viewModelScope.launch { GetReferralAccountLambda(this@ReferralViewModel, tradeShare).run { invoke() } } }

	/** The default link (made and set as default when there is none), into defaultReferralState. */
	fun getDefaultReferral(tradeShare: Int) {
		viewModelScope.launch {
			userRepository.getUserProfile().flatMapConcat(GetDefaultReferralLambda(this@ReferralViewModel, tradeShare))
				.collect { defaultReferralState.value = it.toOutcome() }
		}
	}

    companion object {
        // Requests info for one referral id, then maps it through
        // GetReferralInfoLambda with tradeShare. flatMapConcat runs the inner flows
        // one after another.
        @JvmStatic
        fun getReferralInfo(viewModel: ReferralViewModel, tradeShare: Int, referralId: Long) = viewModel.referralRepository.getReferralInfo(referralId).flatMapConcat(GetReferralInfoLambda(tradeShare))
    }
}
