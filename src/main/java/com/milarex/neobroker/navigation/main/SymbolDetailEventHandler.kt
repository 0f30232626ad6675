/*
 * Forwards every symbol detail action from the screen to the view model's handleEvent, without
 * filtering.
 */
package com.milarex.neobroker.navigation.main

import com.milarex.neobroker.ui.symbolDetail.SymbolDetailAction
import com.milarex.neobroker.ui.symbolDetail.SymbolDetailViewModel

internal class SymbolDetailEventHandler(private val viewModel: SymbolDetailViewModel) :
    (SymbolDetailAction) -> Unit {
    override fun invoke(p1: SymbolDetailAction) {
        viewModel.handleEvent(p1)
    }
}
