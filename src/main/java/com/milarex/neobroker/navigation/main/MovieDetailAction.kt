/*
 * Callback with an empty body, handed to ScreenContent by MovieDetailComposable.
 */
package com.milarex.neobroker.navigation.main

object MovieDetailAction : () -> Unit {


    override fun invoke() {
    }
}
