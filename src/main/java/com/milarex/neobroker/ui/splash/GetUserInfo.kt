package com.milarex.neobroker.ui.splash

/**
 * Request to load the signed-in user's info. It carries no data.
 */
data object GetUserInfo : SplashAction()
