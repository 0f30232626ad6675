/*
 * A shared callback that ignores the String it is given and does nothing.
 */
package com.milarex.neobroker.ui.collateral.subscribecollateral

private object NoOpStringCallback : (String) -> Unit { override fun invoke(it: String) {} }
