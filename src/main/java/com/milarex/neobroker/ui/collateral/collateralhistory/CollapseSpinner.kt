/*
 * Action callback that closes a spinner by setting its shared expanded state to false.
 */
package com.milarex.neobroker.ui.collateral.collateralhistory

import callbacks.ActionCallback
import androidx.compose.runtime.MutableState

private class CollapseSpinner(
	private val expanded: MutableState<Boolean>,
) : ActionCallback {
	override fun invoke() {
		expanded.value = false
	}
}
