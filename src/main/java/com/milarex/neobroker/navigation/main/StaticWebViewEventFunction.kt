package com.milarex.neobroker.navigation.main

import html.SessionManager
import html.HtmlAction
import html.SetHTML

internal class StaticWebViewEventFunction(private val receiver: SessionManager) :
    Function1<HtmlAction, Unit> {
    override fun invoke(p1: HtmlAction) {
        // Only SetHTML changes state, writing its html into the SessionManager; every other event
        // is ignored.
        when (p1) {
            is SetHTML -> {
                receiver.html.value = p1.html
            }
            else -> Unit
        }
    }
}
