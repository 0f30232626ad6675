/*
 * A one-argument callback that forwards each UserUIEvent unchanged to the held UserViewModel's
 * onEvent.
 */
package com.milarex.neobroker.navigation.main

import com.milarex.neobroker.ui.splash.UserUIEvent
import com.milarex.neobroker.ui.splash.UserViewModel

internal class ProfileUserEventFunction(private val receiver: UserViewModel) :
    Function1<UserUIEvent, Unit> {
    override fun invoke(p1: UserUIEvent) {
        receiver.onEvent(p1)
    }
}
