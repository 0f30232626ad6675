/*
 * Acts as a response callback that does three things in order. It stores the login response in
 * shared Compose state, persists it through the user view model, and then asks that view model to
 * load the user.
 */
package com.milarex.neobroker.ui.oauth.login

import androidx.compose.runtime.MutableState
import com.qualavia.auth.model.ImportantLoginResponse
import com.milarex.neobroker.ui.splash.UserViewModel

class SaveLoginStepAndLoadUser(
    private val userViewModel: UserViewModel,
    private val importantLoginData: MutableState<ImportantLoginResponse?>
) : Function1<ImportantLoginResponse, Unit> {
    override fun invoke(response: ImportantLoginResponse) {
        importantLoginData.value = response
        userViewModel.saveLoginResponse(importantLoginData.value!!)
        userViewModel.loadUser()
    }
}
