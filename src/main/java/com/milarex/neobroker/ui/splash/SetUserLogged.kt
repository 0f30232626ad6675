/*
 * Singleton event sent through mainUIEvent once a signed-in user loads successfully.
 */
package com.milarex.neobroker.ui.splash

data object SetUserLogged : SplashAction()
