package com.milarex.neobroker.ui.widgets

import callbacks.LazyItemContent
import androidx.compose.runtime.Composer
import androidx.compose.runtime.o_2

internal class MilarexBottomSheetLambda1(private val sheetContent: Function2<Composer, Int, Unit>) : LazyItemContent {
  override fun invoke(p1: Any, p2: Any, p3: Any): Any {
    p2 as Composer
    p3 as Int
    // Only bit 0x10 set under mask 0x51 means no inputs changed, so the existing sheet content is
    // kept.
    if (((p3 and 0x51) == 0x10) && p2.skipping) { p2.skipToGroupEnd() } else { o_2.a; sheetContent.invoke(p2, 0) }
    return Unit
  }
}
