/*
 * Action callback that inverts a shared expanded flag each time it runs: false becomes true, and
 * true becomes false.
 */
package com.milarex.neobroker.ui.collateral.collateralhistory

import callbacks.ActionCallback
import androidx.compose.runtime.MutableState

private class ToggleExpanded(
	private val expanded: MutableState<Boolean>,
) : ActionCallback {
	override fun invoke() {
		expanded.value = expanded.value.not()
	}
}
