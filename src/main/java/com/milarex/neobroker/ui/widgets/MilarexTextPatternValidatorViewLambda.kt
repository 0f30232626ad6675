package com.milarex.neobroker.ui.widgets

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * Restart block that replays the text and callback when MilarexTextPatternValidatorView's scope
 * recomposes.
 */
internal class MilarexTextPatternValidatorViewLambda(
    private val text: String,
    private val passwordIsReadyForSettle: Function1<String, Unit>,
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {

  override fun invoke(p1: Composer, p2: Int) {
    MilarexTextPatternValidatorView(text, passwordIsReadyForSettle, p1, updateChangedFlags(changedFlags or 0x1))
  }
}
