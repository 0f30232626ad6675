/*
 * A second adapter of the same kind: each invocation calls the wrapped Boolean callback with
 * false.
 */
package com.milarex.neobroker.ui.home.widgets

import common.ActionCallback

private class HomeToolbarFalseClickSecondContent(
    private val onClick: (Boolean) -> Unit
) : ActionCallback {
    override fun invoke() {
        onClick.invoke(false)
    }

}
