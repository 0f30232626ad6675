package com.milarex.neobroker.ui.referral

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.qualavia.accounting.repository.AccountingRepository
import com.qualavia.referral.repository.ReferralRepository
import com.qualavia.user.repository.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.flatMapConcat
import app.state.Outcome
import app.state.OutcomeEmpty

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

    companion object {
        // Requests info for one referral id, then maps it through
        // GetReferralInfoLambda with tradeShare. flatMapConcat runs the inner flows
        // one after another.
        @JvmStatic
        fun getReferralInfo(viewModel: ReferralViewModel, tradeShare: Int, referralId: Long) = viewModel.referralRepository.getReferralInfo(referralId).flatMapConcat(GetReferralInfoLambda(tradeShare))
    }
}
