/*
 * Calls SymbolReturnItemView again with the captured title, description and optional text color
 * whenever it is given a Composer.
 */
package com.milarex.neobroker.ui.symbolDetail

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.graphics.Color
import kotlin.Unit
import kotlin.jvm.internal.Lambda

internal class SymbolReturnItemRecomposeLambda(
    private val title: String,
    private val description: String,
    private val textColor: Color?,
    private val changed: Int,
    private val default: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // Only changed is ORed with 1 and passed through updateChangedFlags. The default bits go
        // through unchanged, and p2 is not used.
        SymbolReturnItemView(title, description, textColor, p1, updateChangedFlags(changed or 1), default)
    }
}
