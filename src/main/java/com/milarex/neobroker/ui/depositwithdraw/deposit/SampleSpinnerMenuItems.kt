/*
 * Builds every row of the dropdown. For each entry it emits a full-width row whose content is a
 * SampleSpinnerMenuItemContent and whose click handler is a SampleSpinnerSelectItem bound to that
 * entry. The handler is kept in the composer and rebuilt only when the entry changes or nothing is
 * stored yet. Clicking writes the entry into the selected state and closes the menu through the
 * expanded state, and both states are supplied by the caller.
 */
package com.milarex.neobroker.ui.depositwithdraw.deposit

import R3.q_2
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.p0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.i_2
import androidx.compose.runtime.n_2
import androidx.compose.ui.Modifier
import kotlin.Pair
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function3

class SampleSpinnerMenuItems(
    private val list: List<Pair<String, String>>,
    private val selectedDelegate: MutableState<Pair<String, String>?>,
    private val expandedDelegate: MutableState<Boolean>
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(
        dropdownMenuScope: ColumnScope,
        composer: Composer,
        changed: Int
    ) {
        val composerImpl = composer as n_2
        // Mark whether the menu scope changed when the caller left it undecided
        var dirty = changed
        // When bits 0xe are zero, the code adds 4 if composerImpl.f(dropdownMenuScope) is true and
        // 2 otherwise, so a changed of 0 becomes 4 or 2.
        if ((changed and 0xe) == 0) {
            dirty = changed or if (composerImpl.f(dropdownMenuScope)) 4 else 2
        }
        // With dirty = 18 the mask 0x5b gives 18, so rows are emitted only if G() is false; with
        // dirty = 20 the mask gives 16 and rows are always emitted.
        if (dirty and 0x5b != 18 || !composerImpl.G()) {
            val entries = list
            val selectedDelegate = selectedDelegate
            val expandedDelegate = expandedDelegate
            entries.forEachIndexed { i, entry ->
                val modifier = p0_2.c(Modifier, 1f)
                val text = q_2.i(
                    composerImpl,
                    -76133308,
                    SampleSpinnerMenuItemContent(
                        index = i,
                        list = entries,
                        entry = entry,
                        thisDropdownMenu = dropdownMenuScope
                    )
                )
                // Remembered click handler, recreated only when the entry changes
                composerImpl.d0(-1301404263)
                val entryChanged = composerImpl.f(entry)
                var onClick: Any? = composerImpl.R()
                if (entryChanged || onClick === i_2.a) {
                    onClick = SampleSpinnerSelectItem(
                        entry = entry,
                        selectedDelegate = selectedDelegate,
                        expandedDelegate = expandedDelegate
                    )
                    composerImpl.p0(onClick)
                }
                composerImpl.t(false)
                // The stored onClick must be a Function0 or the cast fails, and every row gets the
                // same full-width modifier from p0_2.c.
                androidx.compose.material3.j_2.i(
                    text,
                    onClick as Function0<*>,
                    modifier,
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
        } else composerImpl.W()
    }
}
