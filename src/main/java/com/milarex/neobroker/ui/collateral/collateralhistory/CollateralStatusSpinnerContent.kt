/*
 * Holds the arguments of one CollateralStatusSpinner call and makes that call again with a given
 * Composer, so it can be repeated with the same inputs.
 */
package com.milarex.neobroker.ui.collateral.collateralhistory

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.qualavia.collateral.model.CollateralStatusItem

private class CollateralStatusSpinnerContent(
	private val modifier: Modifier,
	private val items: List<CollateralStatusItem>,
	private val itemClicked: (String) -> Unit,
	private val changedFlags: Int,
	private val defaultFlags: Int,
) : Function2<Composer, Int, Unit> {
	override fun invoke(p1: Composer, p2: Int) {
		// Sets the lowest bit of the captured changed flags before passing them through
		// updateChangedFlags.
		CollateralStatusSpinner(modifier, items, itemClicked, p1, updateChangedFlags(changedFlags or 1), defaultFlags)
	}
}
