/*
 * Stores all inputs of a Theme.userDataView call, namely the user outcome, unread count, mask and
 * login flags and the four callbacks, and makes that call whenever it is invoked with a composer.
 */
package com.milarex.neobroker.ui.home.widgets

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.state.Outcome
import common.ActionCallback
import com.qualavia.common.model.user.User

private class HomeToolbarUserDataViewContent(
    private val user: Outcome<User?>,
    private val unreadNotificationCount: String,
    private val isMask: Boolean,
    private val userIsLoggedIn: Boolean,
    private val onClick: (Boolean) -> Unit,
    private val navigateToProfile: ActionCallback,
    private val navigateToSupport: ActionCallback,
    private val clickOnNotification: ActionCallback,
    private val changed: Int,
    private val defaultBits: Int
) : Function2<Composer, Int, Unit> {
    /**
     * Arguments pass in their stored order. Only changed is altered, by setting its lowest bit and
     * running it through updateChangedFlags, while defaultBits and the flags argument are not
     * touched.
     */
    override operator fun invoke(
        composer: Composer,
        flags: Int
    ) = composer.let {
        Theme.userDataView(
            user,
            unreadNotificationCount,
            isMask,
            userIsLoggedIn,
            onClick,
            navigateToProfile,
            navigateToSupport,
            clickOnNotification,
            it,
            updateChangedFlags(changed or 1),
            defaultBits
        )
        Unit
    }
}
