package com.milarex.neobroker.ui.splash

/**
 * Sealed base for the events passed to the splashUIEvent and mainUIEvent callbacks.
 */
sealed class SplashAction
