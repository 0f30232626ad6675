/*
 * Keeps the popUpTo target on the stack and saves the state of the popped destinations.
 */
package com.milarex.neobroker.navigation.main

import androidx.navigation.PopUpToBuilder

object PopUpToSaveState : (PopUpToBuilder) -> Unit {
    override fun invoke(popUpTo: PopUpToBuilder) {
        popUpTo.inclusive = false
        popUpTo.saveState = true
    }
}
