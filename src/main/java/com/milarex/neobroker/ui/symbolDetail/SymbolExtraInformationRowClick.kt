/*
 * Wraps a row click callback as a no-argument function that forwards straight to onRowClick.
 */
package com.milarex.neobroker.ui.symbolDetail

import kotlin.Unit
import kotlin.jvm.internal.Lambda

internal class SymbolExtraInformationRowClick(
    private val onRowClick: () -> Unit
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        onRowClick()
    }
}
