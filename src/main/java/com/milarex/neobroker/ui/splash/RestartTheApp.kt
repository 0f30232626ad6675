/*
 * Data-free SplashAction singleton; as a data object it prints as RestartTheApp.
 */
package com.milarex.neobroker.ui.splash

data object RestartTheApp : SplashAction()
