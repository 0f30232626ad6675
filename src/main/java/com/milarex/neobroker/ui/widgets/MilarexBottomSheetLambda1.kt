/*
 * Holds a composable sheet body and draws it when invoked as a function.
 */
package com.milarex.neobroker.ui.widgets

import androidx.compose.runtime.Composable

internal class MilarexBottomSheetLambda1(private val sheetContent: @Composable () -> Unit) {
  @Composable
  operator fun invoke() {
    sheetContent()
  }
}
