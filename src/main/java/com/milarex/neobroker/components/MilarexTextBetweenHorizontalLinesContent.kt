/*
 * Restarts MilarexTextBetweenHorizontalLines with the stored text, OR-ing 1 into changed so it
 * recomposes instead of skipping.
 */
package com.milarex.neobroker.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class MilarexTextBetweenHorizontalLinesContent(
    val text: String,
    val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        MilarexTextBetweenHorizontalLines(text,p1,updateChangedFlags(changed or 1))
    }
}
