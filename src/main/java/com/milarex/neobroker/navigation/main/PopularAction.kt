/*
 * Callback with an empty body, given to ScreenContent by PopularComposable.
 */
package com.milarex.neobroker.navigation.main

object PopularAction : () -> Unit {

    override fun invoke() {
    }
}
