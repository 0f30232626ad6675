package com.milarex.neobroker.navigation.main

import html.SessionManager
import html.SetHtml
import com.milarex.neobroker.ui.sharedViewModels.StaticWebViewUIEvent

internal class StaticWebViewEventFunction(private val receiver: SessionManager) :
    Function1<StaticWebViewUIEvent, Unit> {
    override fun invoke(p1: StaticWebViewUIEvent) {
        // Only SetHtml changes state, writing its html into the SessionManager; every other event
        // is ignored.
        when (p1) {
            is SetHtml -> {
                receiver.html.value = p1.html
            }
            else -> Unit
        }
    }
}
