/*
 * Passes each third-input enable pair, a flag and a Long, unchanged to the wrapped callback.
 */
package com.milarex.neobroker.ui.oauth

private class ForwardThirdInputEnable(
    private val thirdInputIsEnable: (Pair<Boolean, Long>) -> Unit,
) : Function1<Pair<Boolean, Long>, Unit> {
    override fun invoke(p1: Pair<Boolean, Long>) {
        thirdInputIsEnable(p1)
    }
}
