/*
 * A shared lambda that takes no arguments and does nothing.
 */
package com.milarex.neobroker.ui.collateral.collateralhistory

private val NoOpAction = {}
