/*
 * Keeps the popUpTo target on the stack and saves the popped entries' state.
 */
package com.milarex.neobroker.navigation.main

import androidx.navigation.PopUpToBuilder
import kotlin.Unit

val PopUpToConfig: (PopUpToBuilder).() -> Unit = {
    inclusive = false
    saveState = true
}
