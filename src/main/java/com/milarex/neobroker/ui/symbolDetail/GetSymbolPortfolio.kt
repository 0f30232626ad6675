/*
 * Action that carries an asset name and a market name for a portfolio lookup.
 */
package com.milarex.neobroker.ui.symbolDetail

data class GetSymbolPortfolio(val asset: String, val market: String):SymbolDetailAction()
