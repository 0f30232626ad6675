/*
 * Replays MilarexTextPatternValidatorRow with the captured rule flag and string resource id each
 * time it is invoked.
 */
package com.milarex.neobroker.ui.widgets

import androidx.compose.runtime.Composable

internal class MilarexTextPatternValidatorRowLambda(
    private val stringId: Int,
    private val changedFlags: Int,
    private val includeRule: Boolean
) {
  @Composable
  operator fun invoke() {
    MilarexTextPatternValidatorRow(includeRule, stringId)
  }
}
