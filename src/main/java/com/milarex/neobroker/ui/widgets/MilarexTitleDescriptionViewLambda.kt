package com.milarex.neobroker.ui.widgets

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

/**
 * Restart block for MilarexTitleDescriptionView, where the modifier may be null and is passed
 * through as given.
 */
internal class MilarexTitleDescriptionViewLambda(
    private val modifier: Modifier?,
    private val title: String,
    private val detail: String,
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {

  override fun invoke(p1: Composer, p2: Int) {
    MilarexTitleDescriptionView(modifier, title, detail, p1, updateChangedFlags(changedFlags or 0x1))
  }
}
