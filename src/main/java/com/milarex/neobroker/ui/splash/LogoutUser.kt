/*
 * Singleton event sent through mainUIEvent when the user outcome is Idle.
 */
package com.milarex.neobroker.ui.splash

data object LogoutUser : SplashAction()
