/*
 * Binds one card to the delete callback; each invoke passes that same captured item to
 * clickOnDeleteItem.
 */
package com.milarex.neobroker.ui.bankaccounts

import com.qualavia.bcclient.model.TetherLandCard
import functions.ActionCallback
import kotlin.jvm.internal.Lambda

internal class DeleteItemAction(private val clickOnDeleteItem: (TetherLandCard) -> Unit, private val item: TetherLandCard) : Lambda<Unit>(0), ActionCallback {
    override fun invoke(): Unit = clickOnDeleteItem(item)
}
