package com.milarex.neobroker.ui.widgets

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class MilarexTextPatternValidatorRowLambda(
    private val stringId: Int,
    private val changedFlags: Int,
    private val includeRule: Boolean
) : Function2<Composer, Int, Unit> {
  override fun invoke(p1: Composer, p2: Int) {
    // The argument order differs from the constructor because the flags come before the composer
    // here.
    MilarexTextPatternValidatorRow(stringId, updateChangedFlags(changedFlags or 0x1), p1, includeRule)
  }
}
