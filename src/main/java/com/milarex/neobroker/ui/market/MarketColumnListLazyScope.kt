/*
 * Fills a lazy list scope with a leading entry followed by one entry per SymbolsItem.
 * MarketColumnListContent hands scope.h three per-index functions: keys taken from each item's
 * symbol, a content type that is null for every item, and SymbolItemContent for the body.
 * SymbolItemContent draws MarketColumnItem for the item at that index, then a spacer 8 high, using
 * a click wrapper that is stored in a slot and reused on later runs.
 */
package com.milarex.neobroker.ui.market

import androidx.compose.foundation.layout.p0_2
import androidx.compose.runtime.i_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.n_2
import com.qualavia.exchange.model.SymbolsItem
import kotlin.jvm.internal.Lambda

internal class MarketColumnListContent(
    private val list: List<SymbolsItem>,
    private val onNavigateToSymbolDetail: (SymbolsItem) -> Unit,
) : Lambda<Unit>(1), (androidx.compose.foundation.lazy.g_2) -> Unit {

    override fun invoke(scope: androidx.compose.foundation.lazy.g_2) {
        // The leading item is added before the symbols, so it comes first in the scope.
        androidx.compose.foundation.lazy.g_2.g(scope, MarketColumnListSingletons.leadingItem)
        val items = list
        val itemKey = SymbolKey
        val callback = onNavigateToSymbolDetail
        val contentType = NullContentType
        val size = items.size
        // Two items with the same symbol produce the same key.
        val keyForIndex = ItemKeyForIndex(itemKey, items)
        val contentTypeForIndex = ItemContentTypeForIndex(contentType, items)
        val itemContent = SymbolItemContent(items, callback)
        // The size is read once here, and every per-index function indexes the same captured list.
        scope.h(size, keyForIndex, contentTypeForIndex, androidx.compose.runtime.internal.a_2(-632812321, true, itemContent))
    }
}

internal object SymbolKey : Lambda<Any?>(1), (SymbolsItem) -> Any? {

    override fun invoke(item: SymbolsItem): Any? {
        return item.symbol
    }
}

internal class NavigateToSymbolDetail(
    private val onNavigateToSymbolDetail: (SymbolsItem) -> Unit,
) : Lambda<Unit>(1), (SymbolsItem) -> Unit {

    override fun invoke(item: SymbolsItem) {
        onNavigateToSymbolDetail(item)
    }
}

object NullContentType : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(item: Any?): Any? {
        return null
    }
}

class ItemKeyForIndex(
    private val key: (SymbolsItem) -> Any?,
    private val items: List<SymbolsItem>,
) : Lambda<Any?>(1), (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        // An index outside the list makes the list access throw IndexOutOfBoundsException.
        return key(items[index])
    }
}

class ItemContentTypeForIndex(
    private val contentType: (Any?) -> Any?,
    private val items: List<SymbolsItem>,
) : Lambda<Any?>(1), (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}

class SymbolItemContent(
    private val items: List<SymbolsItem>,
    private val onNavigateToSymbolDetail: (SymbolsItem) -> Unit,
) : Lambda<Unit>(4), (androidx.compose.foundation.lazy.b_2, Int, j_2, Int) -> Unit {

    override fun invoke(itemScope: androidx.compose.foundation.lazy.b_2, index: Int, composer: j_2, changed: Int) {
        val composerImpl = composer as n_2
        // Bits 1 to 3 come from comparing itemScope, and bits 4 to 6 come from comparing index;
        // each is compared only when the caller left those bits clear.
        var dirty = if ((changed and 0xe) == 0) {
            (if (composerImpl.f(itemScope)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composerImpl.d(index)) 32 else 16)
        }
        // dirty and 0x2db equals 146 (0x92) only when bits 1, 4 and 7 are set and bits 0, 3, 6 and
        // 9 are clear. Example: changed 128, with f(itemScope) and d(index) both false, gives 128
        // or 2 or 16 = 146, so W runs when G is true.
        if ((dirty and 0x2db) == 146 && composerImpl.G()) {
            composerImpl.W()
        } else {
            val item = items[index]
            composerImpl.d0(-476787641)
            composerImpl.d0(-1539400302)
            // Remembered click callback, recreated when the navigation callback changes.
            val callbackChanged = composerImpl.f(onNavigateToSymbolDetail)
            // The slot's value is reused unless the callback changed or the slot holds i_2.a; in
            // either of those cases a new NavigateToSymbolDetail is created and stored with p0.
            var onClick = composerImpl.R()
            if (callbackChanged || onClick == i_2.a) {
                onClick = NavigateToSymbolDetail(onNavigateToSymbolDetail)
                composerImpl.p0(onClick)
            }
            @Suppress("UNCHECKED_CAST")
            val function = onClick as (SymbolsItem) -> Unit
            composerImpl.t(false)
            MarketColoumnListKt.MarketColumnItem(item, function, composerImpl, 0)
            val modifier = androidx.compose.ui.o_2.a
            // The spacer of 8 follows every row, including the last one.
            androidx.compose.foundation.layout.b_2.f(composerImpl, p0_2.e(modifier, 8f))
            composerImpl.t(false)
        }
    }
}
