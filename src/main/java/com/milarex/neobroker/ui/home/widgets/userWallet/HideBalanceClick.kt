/*
 * Flips the shared hide flag on each click, then passes the flipped value to the user view model,
 * so the screen and the stored setting stay in step.
 */
package com.milarex.neobroker.ui.home.widgets.userWallet

import androidx.compose.runtime.MutableState
import callback.ActionCallback
import com.milarex.neobroker.ui.splash.UserViewModel

class HideBalanceClick(
    private val userViewModel: UserViewModel,
    private val isHide: MutableState<Boolean>
) : ActionCallback {
    override fun invoke() {
        isHide.value = !isHide.value
        userViewModel.setMaskBalance(isHide.value)
    }
}
