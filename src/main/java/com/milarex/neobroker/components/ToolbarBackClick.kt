/*
 * Handles a tap on the toolbar's back button. A non-null navController takes priority and gets
 * l(); otherwise onBackButtonClicked runs if it is set, and when both are null nothing happens.
 */
package com.milarex.neobroker.components

import androidx.navigation.NavController
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class ToolbarBackClick (private val milarexToolbarState: MilarexToolbarState) : Lambda<Unit>(0), Function0<Unit>{
    override fun invoke() {
        val navController: NavController? = milarexToolbarState.navController
        if (navController != null) {
            navController.l()
        } else {
            milarexToolbarState.onBackButtonClicked?.invoke()
        }
    }
}
