/*
 * Boolean callback that discards its argument, for places that require a Boolean handler.
 */
package com.milarex.neobroker.navigation.main

internal object IgnoreBooleanResult : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {

    }
}
