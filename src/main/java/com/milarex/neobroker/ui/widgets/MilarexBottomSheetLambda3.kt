package com.milarex.neobroker.ui.widgets

import R3.q_2
import androidx.compose.material.A_2
import androidx.compose.material.B_2
import androidx.compose.material3.h0_2
import androidx.compose.material3.j0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.o_2
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.P_2
import units.LoadChartEvent

internal class MilarexBottomSheetLambda3(
    private val modifier: Modifier?,
    private val scaffoldState: B_2,
    private val content: Function2<Composer, Int, Unit>,
    private val sheetContent: Function2<Composer, Int, Unit>,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : Function2<Composer, Int, Unit> {
  @OptIn(InternalComposeApi::class)
  override fun invoke(p1: Composer, p2: Int) {
    var modifierUnity = modifier
    // Bit 0x1 is set before normalizing, as in every restart wrapper in this package.
    val changed = updateChangedFlags(changedFlags or 0x1)
    val default = defaultFlags
    p1.startRestartGroup(-1387452200)
    // Each parameter has a 3-bit slot: modifier 0xe, scaffoldState 0x70, content 0x380,
    // sheetContent 0x1c00. A defaulted slot is marked static. An undecided slot is compared now.
    val i = when {
      (default and 0x1) != 0 -> changed or 0x6
      (changed and 0xe) == 0 -> changed or (if(p1.changed(modifierUnity)) 0x4 else 0x2)
      else -> changed
    }
    val i1 = if ((default and 0x2) != 0) {
      i or 0x30
    } else {
      if ((changed and 0x70) == 0) {
        i or (if (p1.changed(scaffoldState)) 0x20 else 0x10)
      } else {
        i
      }
    }
    val i2 = if ((default and 0x4) != 0) {
      i1 or 0x180
    } else {
      if ((changed and 0x380) == 0) {
        i1 or (if (p1.changedInstance(content)) 0x100 else 0x80)
      } else {
        i1
      }
    }
    val i3 = if ((default and 0x8) != 0) {
      i2 or 0xc00
    } else {
      if ((changed and 0x1c00) == 0) {
        i2 or (if (p1.changedInstance(sheetContent)) 0x800 else 0x400)
      } else {
        i2
      }
    }
    // 0x492 is 0x2+0x10+0x80+0x400, meaning all four slots report unchanged, so the group can be
    // skipped.
    if (((i3 and 0x16db) == 0x492) && p1.skipping) { p1.skipToGroupEnd() } else {
      // The default is applied after the skip check, and the resolved modifier is what the restart
      // captures.
      if ((default and 0x1) != 0) modifierUnity = Modifier
      o_2.a
      val background = androidx.compose.foundation.j_2.h(modifierUnity, (p1.consume(j0_2.a) as h0_2).n, P_2.a)
      val widthDp = LoadChartEvent.b
      val contentColor = (p1.consume(j0_2.a) as h0_2).r
      val containerColor = (p1.consume(j0_2.a) as h0_2).n
      // The expression i3 shl 3 and 0x380 moves scaffoldState's slot (0x70) into the callee's
      // third slot.
      A_2.a(q_2.i(p1, 2000621993,
          MilarexBottomSheetLambda1(sheetContent)), background, scaffoldState, null, null, null, 0,
          false, null, 0f, contentColor, 0L, 0, containerColor,
          0L, q_2.i(p1, 359323922,
          MilarexBottomSheetLambda2(content)), p1, i3 shl 0x3 and 0x380 or 0x6, 196992, 19448)
    }
    // The restart replays the resolved modifier with the original flags, so recomposition reruns
    // with the same inputs.
    p1.endRestartGroup()?.updateScope(MilarexBottomSheetLambda3(modifierUnity, scaffoldState, content, sheetContent, changed, default))
  }
}
