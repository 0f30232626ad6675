/*
 * Wraps the back callback in its own object; invoke forwards to navigateToBack.
 */
package com.milarex.neobroker.ui.bankaccounts

import functions.ActionCallback
import kotlin.jvm.internal.Lambda

internal class NavigateBackAction(private val navigateToBack: ActionCallback) : Lambda<Unit>(0), ActionCallback  {

    override fun invoke() {
        navigateToBack.invoke()
    }
}
