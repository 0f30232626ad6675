/*
 * Captures one card row's arguments (account type, card item, delete callback, changed flags) and
 * calls accountItemDesign again with them on each invoke.
 */
package com.milarex.neobroker.ui.bankaccounts

import androidx.compose.runtime.j_2
import androidx.compose.runtime.u_2
import com.qualavia.bcclient.model.TetherLandCard
import kotlin.jvm.internal.Lambda

internal class AccountItemDesignContent(
    private val type: AccountTypes,
    private val item: TetherLandCard,
    private val clickOnDeleteItem: (TetherLandCard) -> Unit,
    private val changed: Int,
) : Lambda<Unit>(2), Function2<j_2, Int, Unit> {
    override fun invoke(composer: j_2, flags: Int) {
        // The flags argument is ignored; the saved changed value is passed with its lowest bit
        // set, so 6 becomes 7.
        accountItemDesign(
            type = type,
            item = item,
            clickOnDeleteItem = clickOnDeleteItem,
            composer = composer,
            changed = u_2.O(changed or 1)
        )
    }
}
