/*
 * Sealed base type for the events that handleEvent receives.
 */
package com.milarex.neobroker.ui.profile.deactivateGA

sealed class DeActivateGAEvent
