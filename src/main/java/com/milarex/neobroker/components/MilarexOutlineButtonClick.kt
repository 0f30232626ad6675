/*
 * Forwards each invocation straight to the wrapped onClick action, adding no logic of its own.
 */
package com.milarex.neobroker.components

import C5.a_2

internal class MilarexOutlineButtonClick(
    private val onClick: a_2
) : a_2 {
    override fun invoke() {
        onClick.invoke()
    }
}
