/*
 * Data-free SplashAction singleton; as a data object it prints as GetUser.
 */
package com.milarex.neobroker.ui.splash

data object GetUser : SplashAction()
