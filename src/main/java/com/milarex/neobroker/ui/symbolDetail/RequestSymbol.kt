/*
 * Emits a GetSymbolsItemAction for the symbol through the event handler.
 */
package com.milarex.neobroker.ui.symbolDetail

internal fun requestSymbol(symbol: String, symbolDetailUIEvent: (SymbolDetailAction) -> Unit) {
    symbolDetailUIEvent(GetSymbolsItemAction(symbol))
}
