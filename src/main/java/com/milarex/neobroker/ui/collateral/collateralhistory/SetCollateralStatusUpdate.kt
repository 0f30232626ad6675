/*
 * Keeps the status and statusTranslate strings of one SetCollateralStatus call so that call can be
 * rerun with the same text.
 */
package com.milarex.neobroker.ui.collateral.collateralhistory

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

// Restarts SetCollateralStatus on recomposition
private class SetCollateralStatusUpdate(
    private val status: String,
    private val statusTranslate: String,
    private val changed: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, force: Int) {
        // force is unused; bit 0 of changed is set to force the rerun.
        SetCollateralStatus(status, statusTranslate, composer, updateChangedFlags(changed or 1))
    }
}
