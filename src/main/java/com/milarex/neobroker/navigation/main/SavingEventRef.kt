/*
 * Callable reference that forwards each SavingUIEvent to onEvent on its receiver.
 */
package com.milarex.neobroker.navigation.main

import com.milarex.neobroker.ui.saving.savingMain.SavingMainViewModel
import com.milarex.neobroker.ui.saving.savingMain.SavingUIEvent
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class SavingEventRef(
    arity: Int, receiver: Any, owner: Class<*>, name: String, signature: String, flags: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    Function1<SavingUIEvent, Unit> {
    override fun invoke(event: SavingUIEvent) {
        // The receiver passed at construction must be a SavingMainViewModel, or this cast throws
        // ClassCastException.
        val viewModel = (this.receiver as SavingMainViewModel)
        viewModel.onEvent(event)
    }

}
