/*
 * Holds the scaffold's main composable content and renders it when invoked.
 */
package com.milarex.neobroker.ui.widgets

import androidx.compose.runtime.Composable

internal class MilarexBottomSheetLambda2(private val content: @Composable () -> Unit) {
  @Composable
  operator fun invoke() {
    content()
  }
}
