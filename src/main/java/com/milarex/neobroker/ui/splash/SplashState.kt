/*
 * Sealed root with no subclasses here; any must live in this module and package.
 */
package com.milarex.neobroker.ui.splash

sealed class SplashState
