/*
 * Passes each second-input enable pair, a flag and a Long, unchanged to the wrapped callback.
 */
package com.milarex.neobroker.ui.oauth

private class ForwardSecondInputEnable(
    private val secondInputIsEnable: (Pair<Boolean, Long>) -> Unit,
) : Function1<Pair<Boolean, Long>, Unit> {
    override fun invoke(p1: Pair<Boolean, Long>) {
        secondInputIsEnable(p1)
    }
}
