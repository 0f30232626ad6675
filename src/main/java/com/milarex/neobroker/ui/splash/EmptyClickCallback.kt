/*
 * A shared click callback whose invoke has no effect.
 */
package com.milarex.neobroker.ui.splash

object EmptyClickCallback : ActionCallback {
    override fun invoke() {
    }
}
