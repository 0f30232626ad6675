/*
 * Handles a tap on one spinner entry by storing the item as the selection, reporting it to the
 * callback and then closing the menu.
 */
package com.milarex.neobroker.components

import androidx.compose.runtime.MutableState
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class SpinnerItemClick(
    private val item: MilarexSpinnerItem,
    private val itemClicked: Function1<MilarexSpinnerItem?, Unit>,
    private val selectedDelegate: MutableState<MilarexSpinnerItem?>,
    private val expandedDelegate: MutableState<Boolean>,
) : Lambda<Unit>(0), Function0<Unit>{
    override fun invoke() {
        this@SpinnerItemClick.selectedDelegate.value = this@SpinnerItemClick.item
        // The callback reads the value back from the state just written, so it receives this item.
        this@SpinnerItemClick.itemClicked.invoke(this@SpinnerItemClick.selectedDelegate.value)
        this@SpinnerItemClick.expandedDelegate.value = false
    }

}
