/*
 * Opens a closed spinner and closes an open one by inverting its expanded state, so false becomes
 * true and true becomes false.
 */
package com.milarex.neobroker.components

import androidx.compose.runtime.MutableState
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class SpinnerToggle (private val expandedDelegate: MutableState<Boolean>) : Lambda<Unit>(0), Function0<Unit>{
    override fun invoke() {
        this@SpinnerToggle.expandedDelegate.value = this@SpinnerToggle.expandedDelegate.value.not()
    }
}
