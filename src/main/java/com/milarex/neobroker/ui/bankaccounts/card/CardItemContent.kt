/*
 * Draws one row of the lazy card list. It reads the card at the given index from the captured
 * items and draws it with bankAccountItem as a CARD, with a delete handler that is created once
 * per row and kept across recompositions. Arguments arrive untyped, so index and changed must be
 * Numbers and composer a Composer, or the casts throw.
 */
package com.milarex.neobroker.ui.bankaccounts.card

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.qualavia.bcclient.model.TetherLandCard
import com.milarex.neobroker.ui.bankaccounts.AccountTypes
import com.milarex.neobroker.ui.bankaccounts.bankAccountItem
import kotlin.Unit

class CardItemContent(
    private val items: List<TetherLandCard>,
    private val deleteAccountClicked: MutableState<TetherLandCard?>,
    private val isShowConfirmationOfDeleteAccount: MutableState<Boolean>
) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(lazyItem: Any?, index: Any?, composer: Any?, changed: Any?): Any? {
        val itemIndex = (index as Number).toInt()

        composer as Composer

        val changedFlags = (changed as Number).toInt()
        // When the caller's flags leave the bits under 0xe clear, composer.changed(lazyItem)
        // decides the value: 4 if it changed, 2 if not.
        var dirty = if (changedFlags and 0xe == 0) {
            (if (composer.changed(lazyItem)) 4
            else 2) or changedFlags
        } else changedFlags
        // The index gets the same treatment, using the bits under 0x70 and the values 32 and 16.
        if (changedFlags and 0x70 == 0) {
            dirty = dirty or (if (composer.changed(itemIndex)) 32
            else 16)
        }
        // Skip when neither the item scope nor the index changed
        if (dirty and 0x2db == 0x92 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // itemIndex must lie inside items, or this lookup throws.
            val card = items[itemIndex]
            composer.startReplaceableGroup(-766898096)
            val type = AccountTypes.CARD
            composer.startReplaceableGroup(-717469578)
            // The remembered handler keeps the MutableState objects it was built with, even if
            // this row is later given different ones.
            var onDelete = composer.rememberedValue()
            if (onDelete === Composer.Empty) {
                onDelete = DeleteCardClickHandler(deleteAccountClicked, isShowConfirmationOfDeleteAccount)
                composer.updateRememberedValue(onDelete)
            }
            composer.endReplaceableGroup()
            @Suppress("UNCHECKED_CAST")
            bankAccountItem(type, card, onDelete as (TetherLandCard) -> Unit, composer, 454)
            composer.endReplaceableGroup()
        }
        return Unit
    }
}
