/*
 * Captures the referral account, the trade share and the available and total referral counts so
 * ReferralComposables.yourReferralAccountDetail can be called again with them. On invoke the given
 * Composer is forwarded, and changedFlags is passed as u_2.O applied to the stored flags with bit
 * 0x1 set; this callback carries no default flags.
 */
package com.milarex.neobroker.ui.referral

import androidx.compose.runtime.Composer
import androidx.compose.runtime.u_2
import com.qualavia.referral.model.YourReferralAccount
import kotlin.Unit

// Restart callback that re-invokes the composable with updated change flags.
internal class CollapsedHeaderContentKtYourReferralAccountDetail2(
  private val yourReferralAccount: YourReferralAccount,
  private val tradeShare: Int,
  private val numberOfAvailableReferrals: Int,
  private val totalOfAvailableReferrals: Int,
  private val changedFlags: Int,
) : Function2<Composer, Int, Unit> {
  override fun invoke(p1: Composer, p2: Int) {
      ReferralComposables.yourReferralAccountDetail(
          yourReferralAccount=yourReferralAccount,
          tradeShare=tradeShare,
          numberOfAvailableReferrals=numberOfAvailableReferrals,
          totalOfAvailableReferrals=totalOfAvailableReferrals,
          composer=p1,
          changedFlags=u_2.O(changedFlags or 0x1),
      )

  }
}
