/*
 * Zero-argument callback that forwards straight to the supplied onClose function.
 */
package com.milarex.neobroker.ui.referral

import kotlin.Unit

internal class GuideWithStepsScreenKtGuideWithStepsScreen121(
  private val onClose: () -> Unit,
) : Function0<Unit> {
  override fun invoke() {
      onClose.invoke()
  }
}
