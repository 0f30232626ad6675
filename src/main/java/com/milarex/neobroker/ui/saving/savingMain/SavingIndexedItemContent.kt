package com.milarex.neobroker.ui.saving.savingMain

import androidx.compose.animation.r_2
import androidx.compose.foundation.lazy.b_2
import androidx.compose.runtime.h0_2
import androidx.compose.runtime.i_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.n_2
import com.qualavia.exchange.model.Asset
import com.qualavia.saving.model.AssetItemForSaving
import com.qualavia.saving.model.SavingBargainItem
import com.milarex.neobroker.ui.saving.ItemLockedSavingList

class SavingIndexedItemContent(
    private val items: List<*>,
    private val promotionItemClicked: h0_2<SavingBargainItem?>,
    private val assetForPromotionItemClicked: h0_2<Asset?>,
    private val isShowSubscribeDialog: h0_2<Boolean>
) : (b_2, Int, j_2, Int) -> Unit {
    /**
     * Renders one saving row with a click handler that opens the subscribe sheet.
     */
    override fun invoke(item: b_2, index: Int, composer: j_2, changed: Int) {
        val value = composer as n_2
        var dirty = changed
        // Bits 1–2 (mask 14) are filled only when the caller left them at 0: 4 if value.f(item) is
        // true, otherwise 2.
        if (changed and 14 == 0) {
            dirty = (if (value.f(item)) 4 else 2) or changed
        }
        // Bits 4–6 (mask 112) are filled the same way for index: 32 or 16.
        if (changed and 112 == 0) {
            dirty = dirty or (if (value.d(index)) 32 else 16)
        }
        // Mask 731 matched against 146, which is 2 + 16 + 128: only with exactly those bits and
        // G() true is the row left out.
        if (dirty and 731 == 146 && value.G()) {
            value.W()
        } else {
            // Every entry in items must be an AssetItemForSaving, or the cast throws
            // ClassCastException.
            val saving = items[index] as AssetItemForSaving
            var rememberedValue: Any? = r_2.j(value, 1708580301, 609308232)
            // The handler captures only state holders, so it is created once, stored, and reused
            // on every later pass.
            if (rememberedValue === i_2.a) {
                rememberedValue = PromotionItemClickHandler(
                    promotionItemClicked,
                    assetForPromotionItemClicked,
                    isShowSubscribeDialog
                )
                value.p0(rememberedValue)
            }
            @Suppress("UNCHECKED_CAST")
            val onPromotionItemClick = rememberedValue as (Asset, SavingBargainItem) -> Unit
            value.t(false)
            ItemLockedSavingList(saving, onPromotionItemClick, value, 48)
            value.t(false)
        }
    }
}
