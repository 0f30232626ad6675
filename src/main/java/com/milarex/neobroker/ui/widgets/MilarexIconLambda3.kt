package com.milarex.neobroker.ui.widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Restart block for the full MilarexIcon overload, which replays every captured argument when its
 * scope recomposes.
 */
internal class MilarexIconLambda3(
    private val modifier: Modifier?,
    private val drawableId: Int,
    private val sizeInDp: Float,
    private val iconSizeInDp: Float,
    private val tint: Long,
    private val onClick: () -> Unit,
    private val contentDescription: String?,
    private val changedFlags: Int,
    private val defaultFlags: Int
) {
  @Composable
  operator fun invoke() {
    MilarexIcon(modifier ?: Modifier, drawableId, sizeInDp.dp, iconSizeInDp.dp, Color(tint.toULong()), onClick,
        contentDescription ?: "")
  }
}
