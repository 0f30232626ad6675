/*
 * Callback with an empty body, given to ScreenContent by TopRatedComposable.
 */
package com.milarex.neobroker.navigation.main

object TopRatedAction : () -> Unit {

    override fun invoke() {
    }
}
