/*
 * Builds a Material BottomSheetScaffold from a captured modifier, scaffold state, main content and
 * sheet content. Each slot goes through its own wrapper class. The scaffold colors the page with
 * the theme background and the sheet with surfaceVariant.
 */
package com.milarex.neobroker.ui.widgets

import androidx.compose.foundation.background
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class MilarexBottomSheetLambda3(
    private val modifier: Modifier?,
    private val scaffoldState: BottomSheetScaffoldState,
    private val content: @Composable () -> Unit,
    private val sheetContent: @Composable () -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int
) {
  @Composable
  operator fun invoke() {
    // A null modifier stands for the empty Modifier.
    val modifierUnity = modifier ?: Modifier
    // The background is chained after the caller's modifiers, so it fills only the area those
    // modifiers leave, for example inside any padding they add.
    val background = modifierUnity.background(MaterialTheme.colorScheme.background)
    BottomSheetScaffold(
        sheetContent = { MilarexBottomSheetLambda1(sheetContent)() },
        modifier = background,
        scaffoldState = scaffoldState,
        sheetBackgroundColor = MaterialTheme.colorScheme.surfaceVariant,
        backgroundColor = MaterialTheme.colorScheme.background,
    ) { MilarexBottomSheetLambda2(content)() }
  }
}
