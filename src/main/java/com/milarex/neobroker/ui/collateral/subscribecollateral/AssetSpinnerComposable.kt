/*
 * Holds AssetSpinner's arguments and repeats that call with them each time it is invoked as a
 * composable that takes a Composer and an Int.
 */
package com.milarex.neobroker.ui.collateral.subscribecollateral

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.qualavia.collateral.model.CollateralAsset

private class AssetSpinnerComposable(
    private val modifier: Modifier,
    private val items: List<CollateralAsset>,
    private val itemClicked: (CollateralAsset?) -> Unit,
    private val changedBits: Int,
    private val defaultBits: Int,
) : @Composable (Composer, Int) -> Unit {
    @Composable
    override fun invoke(p1: Composer?, p2: Int) {
        // The Int passed in is ignored, and changedBits gets its lowest bit set first.
        AssetSpinner(modifier, items, itemClicked, p1, updateChangedFlags(changedBits or 0b1), defaultBits)
    }
}
