/*
 * Singleton action with no payload; as a data object, it prints its own name.
 */
package com.milarex.neobroker.ui.symbolDetail

data object IsUserLoggedIn: SymbolDetailAction()
