package com.milarex.neobroker.ui.widgets

import androidx.compose.runtime.Composable

/**
 * Restart block that replays the text and callback when MilarexTextPatternValidatorView's scope
 * recomposes.
 */
internal class MilarexTextPatternValidatorViewLambda(
    private val text: String,
    private val passwordIsReadyForSettle: Function1<Boolean, Unit>,
    private val changedFlags: Int
) {

  @Composable
  operator fun invoke() {
    MilarexTextPatternValidatorView(text, passwordIsReadyForSettle)
  }
}
