/*
 * Closes a spinner by writing false to its expanded state, so calling it while the spinner is
 * already closed changes nothing.
 */
package com.milarex.neobroker.components

import androidx.compose.runtime.MutableState
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class SpinnerDismiss (private val expandedDelegate: MutableState<Boolean>) : Lambda<Unit>(0), Function0<Unit>{
    override fun invoke() {
        expandedDelegate.value = false
    }

}
