/*
 * Draws one row of the top ETFs list. It builds a dirty value from the item scope and the index,
 * and skips through W() when the masked flags show nothing to redraw. Otherwise it casts the item
 * at index to SymbolsItem and draws a rounded gray card through HomeWidgets. Each card gets a
 * divider unless its index is the last one in topAssetTokens.
 */
package com.milarex.neobroker.ui.home

import androidx.compose.foundation.lazy.b_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.n_2
import androidx.compose.ui.r_2
import com.qualavia.exchange.model.SymbolsItem
import com.milarex.neobroker.ui.home.widgets.HomeWidgets

class TopETFsItemContent(
    private val items: List<Any>,
    private val modifier: r_2,
    private val topAssetTokens: List<Any>,
    private val navigateToSymbolDetail: (SymbolsItem) -> Unit
) : (b_2, Int, j_2, Int) -> Unit {

    override fun invoke(
        lazyItemScope: b_2,
        index: Int,
        composer: j_2,
        changed: Int
    ) {
        // Trace with changed 0x80: f false adds 2 and d false adds 16, giving 0x92, which is 146
        // after masking with 0x2db. So if G() is true, the row is skipped.
        var dirty = changed
        if ((changed and 0xe) == 0) {
            dirty = (if ((composer as n_2).f(lazyItemScope)) 4 else 2) or changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if ((composer as n_2).d(index)) 32 else 16)
        }
        if ((dirty and 0x2db) == 146 && (composer as n_2).G()) {
            composer.W()
        } else {
            // This throws if the item is not a SymbolsItem or the index is out of range.
            val etf = items[index] as SymbolsItem
            val composerImpl = composer as n_2
            composerImpl.d0(1329383795)
            // The last token is drawn without a divider
            val hasDivider = index != topAssetTokens.size - 1
            // hasDivider is measured against topAssetTokens, not items. With five tokens, index 4
            // gets no divider.
            HomeWidgets.roundedGrayCardWithIconAndText(
                modifier,
                etf,
                hasDivider,
                navigateToSymbolDetail,
                composerImpl,
                0,
                0
            )
            // This closes the group opened by d0(1329383795) above.
            composerImpl.t(false)
        }
    }

}
