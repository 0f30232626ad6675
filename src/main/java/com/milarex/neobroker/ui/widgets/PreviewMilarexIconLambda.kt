package com.milarex.neobroker.ui.widgets

import androidx.compose.runtime.Composer
import androidx.compose.runtime.o_2
import androidx.compose.runtime.updateChangedFlags

internal class PreviewMilarexIconLambda(private val changedFlags: Int) : Function2<Composer, Int, Unit>
    {
  override fun invoke(p1: Composer, p2: Int) {
    val changed = updateChangedFlags(changedFlags or 0x1)
    p1.startRestartGroup(1071451436)
    // The group skips only when no flags remain. The value 0xd marks modifier, tint and
    // description as defaulted.
    if ((changed == 0) && p1.skipping) { p1.skipToGroupEnd() } else { o_2.a;
        MilarexIcon(null, 0x7f0800a2, 0L, null, p1, 0, 0xd) }
    p1.endRestartGroup()?.updateScope(PreviewMilarexIconLambda(changed))
  }
}
