/*
 * Stores one guide step's text and index so ReferralComposables.referralGuideItem can be called
 * again with the given Composer and u_2.O of the flags with bit 0x1 set.
 */
package com.milarex.neobroker.ui.referral

import androidx.compose.runtime.Composer
import androidx.compose.runtime.u_2
import kotlin.Unit

// Restart callback that re-invokes the composable with updated change flags.
internal class GuideWithStepsScreenKtReferralGuideItem2(
  private val item: String,
  private val index: Int,
  private val changedFlags: Int,
) : Function2<Composer, Int, Unit> {
  override fun invoke(p1: Composer, p2: Int) {
      ReferralComposables.referralGuideItem(
          index=index,
          changedFlags=u_2.O(changedFlags or 0x1),
          composer=p1,
          item=item,
      )

  }
}
