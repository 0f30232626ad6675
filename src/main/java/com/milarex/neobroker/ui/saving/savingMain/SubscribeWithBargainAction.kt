/*
 * Confirm action that subscribes to a promotion by sending its id and the typed amount to the view
 * model.
 */
package com.milarex.neobroker.ui.saving.savingMain

import com.qualavia.saving.model.SubscribeWithBargainBody

internal class SubscribeWithBargainAction(
    private val viewModel: com.milarex.neobroker.ui.saving.savingMain.SavingMainScreenViewModel,
    private val promotionItem: com.qualavia.saving.model.SavingBargainItem,
    private val value: androidx.compose.runtime.MutableState<String>,
) : kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        viewModel.subscribeWithBargain(
            promotionItem.id,
            SubscribeWithBargainBody(value.value.toLong())
        )
    }
}
