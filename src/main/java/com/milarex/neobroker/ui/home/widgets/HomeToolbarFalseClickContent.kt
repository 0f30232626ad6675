/*
 * Adapts a Boolean callback to a no-argument action that always passes false.
 */
package com.milarex.neobroker.ui.home.widgets

import common.ActionCallback

private class HomeToolbarFalseClickContent(
    private val onClick: (Boolean) -> Unit
) : ActionCallback {
    override fun invoke() {
        onClick.invoke(false)
    }

}
