/*
 * Hilt view model that holds the repositories and the referral query outcome that the links screen
 * reads.
 */
package com.milarex.neobroker.ui.referral.links

import androidx.lifecycle.ViewModel
import com.qualavia.referral.repository.ReferralRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import settings.SettingRepository
import app.state.Outcome
import app.state.OutcomeEmpty
import javax.inject.Inject
import androidx.compose.runtime.mutableStateOf

@HiltViewModel
class ReferralLinksViewModel @Inject constructor(
    val referralRepository: ReferralRepository,
    val settingRepository: SettingRepository
) : ViewModel() {
    /**
     * Starts as OutcomeEmpty; the screen re-syncs its list whenever a different Outcome is
     * assigned.
     */
    val queryReferrals = mutableStateOf<Outcome>(OutcomeEmpty)
}
