/*
 * Stores the guide type, the close callback and the flags so the Compose runtime can run
 * ReferralComposables.guideWithStepsScreen again. Invoke forwards the Composer, and passes the
 * stored flags with bit 0x1 set through u_2.O.
 */
package com.milarex.neobroker.ui.referral

import androidx.compose.runtime.Composer
import androidx.compose.runtime.u_2
import com.milarex.neobroker.utils.enums.GuideScreenType
import kotlin.Unit

// Restart callback that re-invokes the composable with updated change flags.
internal class GuideWithStepsScreenKtGuideWithStepsScreen2(
  private val guideScreenType: GuideScreenType,
  private val onClose: () -> Unit,
  private val changedFlags: Int,
) : Function2<Composer, Int, Unit> {
  override fun invoke(p1: Composer, p2: Int) {
      ReferralComposables.guideWithStepsScreen(
          guideScreenType=guideScreenType,
          onClose=onClose,
          composer=p1,
          changedFlags=u_2.O(changedFlags or 0x1),
      )

  }
}
