/*
 * Adds a title and a "/{symbolsItem}" subtitle in the graph's placeholder form.
 */
package com.milarex.neobroker.navigation.main

object SymbolDetailScreen : Screen(route = "symbol_detail", title = "symbolsItem", subtitle = "/{symbolsItem}")
