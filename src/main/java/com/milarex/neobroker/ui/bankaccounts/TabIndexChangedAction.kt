package com.milarex.neobroker.ui.bankaccounts

import kotlin.jvm.internal.Lambda

// Tab row callback that intentionally does nothing.
internal object TabIndexChangedAction : Lambda<Unit>(1), Function1<Int, Unit> {
    /**
     * Any index passed in is discarded, so this callback changes no state.
     */
    override fun invoke(index: Int) {}
}
