/*
 * A shared callback that takes no input and does nothing.
 */
package com.milarex.neobroker.ui.collateral.subscribecollateral

private object NoOpCallback : () -> Unit { override fun invoke() {} }
