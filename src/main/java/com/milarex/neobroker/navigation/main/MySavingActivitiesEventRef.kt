/*
 * Callable reference to the view model's onEvent: invoke forwards each event to the stored
 * receiver.
 */
package com.milarex.neobroker.navigation.main

import com.milarex.neobroker.ui.saving.mysavingactivities.MySavingActivitiesUIEvent
import com.milarex.neobroker.ui.saving.mysavingactivities.MySavingActivitiesViewModel
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class MySavingActivitiesEventRef(
    arity: Int, receiver: Any, owner: Class<*>, name: String, signature: String, flags: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    Function1<MySavingActivitiesUIEvent, Unit> {
    override fun invoke(event: MySavingActivitiesUIEvent) {
        // The receiver given at construction must be a MySavingActivitiesViewModel, otherwise this
        // cast throws ClassCastException.
        val viewModel = (this.receiver as MySavingActivitiesViewModel)
        viewModel.onEvent(event)
    }

}
