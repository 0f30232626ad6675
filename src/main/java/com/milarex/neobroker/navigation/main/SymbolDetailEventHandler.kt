package com.milarex.neobroker.navigation.main

import com.milarex.neobroker.ui.symbolDetail.SymbolDetailUIEvent
import com.milarex.neobroker.ui.symbolDetail.SymbolDetailViewModel

/**
 * Forwards every symbol detail UI event unchanged to the view model.
 */
internal class SymbolDetailEventHandler(private val viewModel: SymbolDetailViewModel) :
    (SymbolDetailUIEvent) -> Unit {
    override fun invoke(p1: SymbolDetailUIEvent) {
        viewModel.onEvent(p1)
    }
}
