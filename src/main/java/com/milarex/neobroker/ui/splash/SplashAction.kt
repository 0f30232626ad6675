package com.milarex.neobroker.ui.splash

/**
 * Base for the events passed to the splashUIEvent and mainUIEvent callbacks. Not sealed, so the
 * Java SetMaskEmailEvent can extend it.
 */
abstract class SplashAction
