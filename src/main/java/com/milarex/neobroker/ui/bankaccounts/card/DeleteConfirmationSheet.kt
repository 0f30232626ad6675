/*
 * Builds the delete confirmation for the card held in deleteAccountClicked. It reads the card's
 * number and a bank name formatted with the current Android Context, then passes both to
 * bottomSheetDeleteConfirmation as a CARD along with a confirm handler. The handler is a
 * ConfirmDeleteClick kept in the composer and rebuilt when cardAccountUIEvent changes.
 * deleteAccountClicked must hold a card whenever this composes, or the !! throws.
 */
package com.milarex.neobroker.ui.bankaccounts.card

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalContext
import com.qualavia.bcclient.model.TetherLandCard
import com.milarex.neobroker.ui.bankaccounts.AccountTypes
import com.milarex.neobroker.ui.bankaccounts.bottomSheetDeleteConfirmation
import kotlin.Unit

class DeleteConfirmationSheet(
    private val deleteAccountClicked: MutableState<TetherLandCard?>,
    private val cardAccountUIEvent: (CardAccountEvent) -> Unit
) : (Any?, Any?, Any?) -> Any? {
    @OptIn(InternalComposeApi::class)
    override fun invoke(columnScope: Any?, composer: Any?, changed: Any?): Any? {
        composer as Composer

        val changedFlags = (changed as Number).toInt()
        // The body is skipped only when the masked flags equal 16 and the composer is skipping.
        if (changedFlags and 0x51 != 16 || !composer.skipping) {
            val number = deleteAccountClicked.value!!.number
            val bankName = deleteAccountClicked.value!!.getBankNameWithCardNumber(
                composer.consume(LocalContext)
            ) ?: ""
            composer.startReplaceableGroup(57238076)
            val invalid = composer.changed(cardAccountUIEvent)
            var onConfirmDelete = composer.rememberedValue()
            // Rebuilding on a new cardAccountUIEvent stops the handler from sending to an outdated
            // callback.
            if (invalid || onConfirmDelete === Composer.Empty) {
                onConfirmDelete = ConfirmDeleteClick(
                    deleteAccountClicked = deleteAccountClicked,
                    cardAccountUIEvent = cardAccountUIEvent
                )
                composer.updateRememberedValue(onConfirmDelete)
            }
            composer.endReplaceableGroup()
            @Suppress("UNCHECKED_CAST")
            bottomSheetDeleteConfirmation(
                AccountTypes.CARD,
                number,
                bankName,
                onConfirmDelete as () -> Unit,
                composer,
                0x6
            )
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
