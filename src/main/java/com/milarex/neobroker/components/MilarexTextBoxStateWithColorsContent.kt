/*
 * Restarts the explicit-color MilarexTextBoxState overload with the stored alpha, text and colors.
 * OR-ing 1 into changed forces recomposition, and changed1 passes through as given.
 */
package com.milarex.neobroker.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class MilarexTextBoxStateWithColorsContent(
    val modifier: Modifier,
    val alpha: Float,
    val text: String,
    val textColor: Long,
    val backgroundColor: Long,
    val changed: Int,
    val changed1: Int
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        MilarexTextBoxState(modifier,alpha,text,textColor,backgroundColor,p1,updateChangedFlags(
            changed or 1
        ),changed1)
    }
}
