/*
 * Fills the spinner's drop-down with one menu entry per MilarexSpinnerItem, in list order. Each
 * entry's content is a SpinnerItemContent for that item. Its click handler is a SpinnerItemClick
 * that shares the same selected and expanded states, so a tap updates the selection, calls
 * itemClicked and closes the menu.
 */
package com.milarex.neobroker.components

import R3.q_2
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.p0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

internal class SpinnerMenuContent (
    private val items: List<MilarexSpinnerItem>,
    private val itemClicked: Function1<MilarexSpinnerItem?, Unit>,
    private val selectedDelegate: MutableState<MilarexSpinnerItem?>,
    private val expandedDelegate: MutableState<Boolean>,
) : Lambda<Unit>(3), Function3<Any?, Any?, Any?, Unit>{
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        p1 as ColumnScope
        val composer = p2 as Composer
        // A third argument of 16 masks with 0x51 to 16, so the skip check can apply, while 17
        // masks to 17 and the entries are drawn.
        val intValue = (p3 as Number).toInt()
        // Skip when the inputs are unchanged and the composer allows skipping.
        if ((intValue and 0x51) == 16 && (composer as ComposerImpl).G()) {
            (composer as ComposerImpl).W()
        } else {
            // An empty list emits no entries.
            if (!items.isEmpty()) {
                for (item in items) {
                    val itemModifier = p0_2.c(Modifier, 1.0f)
                    val itemContent = q_2.i(composer, -83136540, SpinnerItemContent(item))
                    val composerImpl = composer as ComposerImpl
                    composerImpl.d0(1304303957)
                    // Reuse the remembered click handler unless the item or callback changed.
                    val changed = composerImpl.f(item) or composerImpl.f(itemClicked)
                    var onClick = composerImpl.R()
                    if (changed || onClick == androidx.compose.runtime.i_2.a) {
                        onClick = SpinnerItemClick(item, itemClicked, selectedDelegate, expandedDelegate)
                        composerImpl.p0(onClick)
                    }
                    // The cast throws if R() held a value that is not a function and was not
                    // replaced above.
                    val onItemClick = onClick as Function0<Unit>
                    composerImpl.t(false)
                    androidx.compose.material3.j_2.i(
                        itemContent,
                        onItemClick,
                        itemModifier,
                        null,
                        null,
                        false,
                        null,
                        null,
                        null,
                        composerImpl,
                        390,
                        504
                    )
                }
            }
        }
    }
}
