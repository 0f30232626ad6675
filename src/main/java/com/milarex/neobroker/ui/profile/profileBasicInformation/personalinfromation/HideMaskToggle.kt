/*
 * Flips whether the user's name is shown or masked, and keeps the stored preference, the
 * repository's mask flow and the screen's local state in step.
 */
package com.milarex.neobroker.ui.profile.profileBasicInformation.personalinfromation

import androidx.compose.runtime.MutableState
import com.qualavia.user.repository.UserRepositoryImp
import com.milarex.neobroker.ui.splash.UserViewModel

internal class HideMaskToggle(
    private val userViewModel: UserViewModel,
    private val showHideUserInfo: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // The new value is the stored mask_email flag inverted, where an unset flag reads as
        // false, so the first tap on a fresh install gives true.
        val newState =
            !(userViewModel.userRepository as UserRepositoryImp).sharedPrefHelper.sharedPreferences.getBoolean("mask_email", false)
        (userViewModel.userRepository as UserRepositoryImp).maskEmailFlow.k(newState)
        (userViewModel.userRepository as UserRepositoryImp).sharedPrefHelper.sharedPreferences.edit()
            .putBoolean("mask_email", newState).apply()
        // Set last so the local state matches the value just pushed; apply() writes to disk in the
        // background, so the UI updates before the write finishes.
        showHideUserInfo.value = newState
    }
}
