package com.milarex.neobroker.ui.widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Restart block for MilarexTitleDescriptionView; a null modifier stands for the empty Modifier.
 */
internal class MilarexTitleDescriptionViewLambda(
    private val modifier: Modifier?,
    private val title: String,
    private val detail: String,
    private val changedFlags: Int
) {

  @Composable
  operator fun invoke() {
    MilarexTitleDescriptionView(modifier ?: Modifier, title, detail)
  }
}
