/*
 * Finishes a login that has no further steps: it saves the response in UserViewModel, then calls
 * loadUser.
 */
package com.milarex.neobroker.ui.oauth.forgetPassword

import com.qualavia.auth.model.ImportantLoginResponse
import com.milarex.neobroker.ui.splash.UserViewModel

internal fun NeedToFinishLoginListener(
    userViewModel: UserViewModel
): (ImportantLoginResponse) -> Unit = { importantLoginResponse ->
    userViewModel.saveLoginResponse(importantLoginResponse)
    userViewModel.loadUser()
}
