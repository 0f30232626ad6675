package com.milarex.neobroker.ui.widgets

import androidx.compose.runtime.Composable

internal class PreviewMilarexIconLambda(private val changedFlags: Int) {
  @Composable
  operator fun invoke() {
    // Modifier, tint and description are left at their defaults.
    MilarexIcon(textRes = 0x7f0800a2)
  }
}
