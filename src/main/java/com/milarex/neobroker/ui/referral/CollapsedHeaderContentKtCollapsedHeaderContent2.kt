/*
 * Holds every argument of the collapsed referral header so the Compose runtime can call
 * ReferralComposables.collapsedHeaderContent again with the same modifier, account data, trade
 * share and referral counts. Each invoke passes the Composer it is given, and for changedFlags the
 * result of u_2.O on the stored flags with bit 0x1 set; defaultFlags goes through unchanged.
 */
package com.milarex.neobroker.ui.referral

import androidx.compose.runtime.Composer
import androidx.compose.runtime.u_2
import androidx.compose.ui.Modifier
import com.qualavia.referral.model.YourReferralAccount
import kotlin.Unit

// Restart callback that re-invokes the composable with updated change flags.
internal class CollapsedHeaderContentKtCollapsedHeaderContent2(
  private val modifier: Modifier,
  private val dataList: YourReferralAccount,
  private val tradeShare: Int,
  private val numberOfAvailableReferrals: Int,
  private val totalOfAvailableReferrals: Int,
  private val changedFlags: Int,
  private val defaultFlags: Int,
) : Function2<Composer, Int, Unit> {
  override fun invoke(p1: Composer, p2: Int) {
      ReferralComposables.collapsedHeaderContent(
          modifier=modifier,
          dataList=dataList,
          tradeShare=tradeShare,
          numberOfAvailableReferrals=numberOfAvailableReferrals,
          totalOfAvailableReferrals=totalOfAvailableReferrals,
          composer=p1,
          changedFlags=u_2.O(changedFlags or 0x1),
          defaultFlags=defaultFlags,
      )

  }
}
