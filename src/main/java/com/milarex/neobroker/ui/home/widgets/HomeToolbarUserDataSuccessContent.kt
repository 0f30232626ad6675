/*
 * Captures every argument of a Theme.userDataSuccess call, including the unread count as text, the
 * user, the mask flag and the notification callback, so that the call can be made again as a
 * (Composer, Int) function.
 */
package com.milarex.neobroker.ui.home.widgets

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import common.ActionCallback
import com.qualavia.common.model.user.User

private class HomeToolbarUserDataSuccessContent(
    private val modifier: Modifier,
    private val unreadNotificationCount: String,
    private val user: User,
    private val isMask: Boolean,
    private val clickOnNotification: ActionCallback,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The incoming flags are unused; the stored changed value gets its lowest bit set before going
     * through updateChangedFlags.
     */
    override operator fun invoke(
        composer: Composer,
        flags: Int
    ) = composer.let {
        Theme.userDataSuccess(
            modifier,
            unreadNotificationCount,
            user,
            isMask,
            clickOnNotification,
            it,
            updateChangedFlags(changed or 1)
        )
        Unit
    }

}
