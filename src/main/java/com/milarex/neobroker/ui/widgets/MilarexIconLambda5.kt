package com.milarex.neobroker.ui.widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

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
) {
  @Composable
  operator fun invoke() {
    MilarexIcon(modifier ?: Modifier, textRes = drawableId, color = Color(tint.toULong()), text = contentDescription ?: "")
  }
}
