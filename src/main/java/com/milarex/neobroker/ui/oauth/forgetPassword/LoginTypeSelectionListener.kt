package com.milarex.neobroker.ui.oauth.forgetPassword

/** Handles login type selection change */
internal fun LoginTypeSelectionListener(
    onLoginTypeChanged: (Boolean) -> Unit
): (Boolean) -> Unit = { isPhone ->
    onLoginTypeChanged(isPhone)
}
