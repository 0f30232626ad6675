/*
 * Re-calls SubscribeSavingDetail with the captured modifier (which may be null), the promotion
 * item, the asset and the composer it receives. changed is passed with its lowest bit forced on,
 * and default is passed unchanged.
 */
package com.milarex.neobroker.ui.saving.savingMain

import androidx.compose.runtime.j_2
import androidx.compose.runtime.u_2
import androidx.compose.ui.r_2
import com.qualavia.exchange.model.Asset
import com.qualavia.saving.model.SavingBargainItem

internal class SubscribeSavingDetailUpdate(
    private val modifier: r_2?,
    private val promotionItem: SavingBargainItem,
    private val asset: Asset,
    private val changed: Int,
    private val default: Int
) : (j_2, Int) -> Unit {
    override fun invoke(composer: j_2, unused: Int) {
        SubscribeSavingDetail(
            modifier,
            promotionItem,
            asset,
            composer,
            u_2.O(changed or 1),
            default
        )
    }
}
