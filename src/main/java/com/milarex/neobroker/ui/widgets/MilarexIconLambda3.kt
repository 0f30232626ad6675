package com.milarex.neobroker.ui.widgets

import callbacks.ActionCallback
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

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
    private val onClick: ActionCallback,
    private val contentDescription: String?,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : Function2<Composer, Int, Unit> {
  override fun invoke(p1: Composer, p2: Int) {
    MilarexIcon(modifier, drawableId, sizeInDp, iconSizeInDp, tint, onClick, contentDescription,
        p1, updateChangedFlags(changedFlags or 0x1), defaultFlags)
  }
}
