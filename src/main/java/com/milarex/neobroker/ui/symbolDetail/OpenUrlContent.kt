/*
 * Compose restart lambda that forwards the stored url, composer and flags to
 * ChromeIntentOpener.openUrl on each call.
 */
package com.milarex.neobroker.ui.symbolDetail

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

// Restart block that re-invokes the url opener on recomposition.
private class OpenUrlContent(
    private val opener: ChromeIntentOpener,
    private val url: String,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        force: Int,
    ) {
        // ORing in 0b1 sets the lowest changed bit before updateChangedFlags runs.
        opener.openUrl(url = url, composer = composer, changed = updateChangedFlags(changed or 0b1))
    }
}
