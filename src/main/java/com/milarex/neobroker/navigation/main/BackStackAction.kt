/*
 * Callback with an empty body, passed to ScreenContent by BackStackComposable.
 */
package com.milarex.neobroker.navigation.main

object BackStackAction : () -> Unit {


    override fun invoke() {
    }
}
