/*
 * Forwards a tapped symbol string, unchanged, to the symbol-detail navigation callback.
 */
package com.milarex.neobroker.ui.home

class HomeSymbolClickListener(
    private val navigateToSymbolDetail: (String) -> Unit
) : (String) -> Unit {
    override fun invoke(symbol: String) {
        navigateToSymbolDetail(symbol)
    }
}
