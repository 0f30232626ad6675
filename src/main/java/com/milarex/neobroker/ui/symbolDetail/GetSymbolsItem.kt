/*
 * Action that carries a single symbol string for the symbol detail screen.
 */
package com.milarex.neobroker.ui.symbolDetail

data class GetSymbolsItem(val symbol: String):SymbolDetailAction()
