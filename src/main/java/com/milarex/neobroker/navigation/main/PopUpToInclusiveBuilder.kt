/*
 * popUpTo options that also pop the target destination itself, without saving state.
 */
package com.milarex.neobroker.navigation.main

import androidx.navigation.PopUpToBuilder

internal val PopUpToInclusiveBuilder: PopUpToBuilder.() -> Unit = {
    inclusive = true
    saveState = false
}
