/*
 * Calls SymbolExtraInformationItemView again with the captured title, drawable id and click
 * handler each time it is invoked with a Composer.
 */
package com.milarex.neobroker.ui.symbolDetail

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.Unit
import kotlin.jvm.internal.Lambda

internal class SymbolExtraInformationRecomposeLambda(
    private val title: String,
    private val drawableId: Int,
    private val onRowClick: () -> Unit,
    private val changed: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // As with the other replay objects, changed or 1 goes through updateChangedFlags and p2 is
        // ignored.
        SymbolExtraInformationItemView(title, drawableId, onRowClick, p1, updateChangedFlags(changed or 1))
    }
}
