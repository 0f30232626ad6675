/*
 * A zero-argument ActionCallback that only forwards its invocation to the wrapped onClose
 * callback.
 */
package com.milarex.neobroker.ui.depositwithdraw.states

import callback.ActionCallback
import kotlin.jvm.internal.Lambda

private class BottomSheetReceiptOnClose(
    private val onClose: ActionCallback
) : Lambda<Unit>(0), ActionCallback {
    override fun invoke(
    ) {
        onClose.invoke()
    }
}
