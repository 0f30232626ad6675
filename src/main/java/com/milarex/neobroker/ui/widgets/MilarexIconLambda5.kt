package com.milarex.neobroker.ui.widgets

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

/**
 * Restart block for the shorter MilarexIcon overload, taking only modifier, drawable, tint and
 * description.
 */
internal class MilarexIconLambda5(
    private val modifier: Modifier?,
    private val drawableId: Int,
    private val tint: Long,
    private val contentDescription: String?,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : Function2<Composer, Int, Unit> {
  override fun invoke(p1: Composer, p2: Int) {
    MilarexIcon(modifier, drawableId, tint, contentDescription, p1, updateChangedFlags(changedFlags or 0x1), defaultFlags)
  }
}
