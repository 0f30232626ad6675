/*
 * Callback with an empty body, given to ScreenContent by UpcomingComposable.
 */
package com.milarex.neobroker.navigation.main

object UpcomingAction : () -> Unit {


    override fun invoke() {
    }
}
