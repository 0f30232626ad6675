/*
 * Sealed base holding force-update route strings; unlike AuthBaseRoute it has no builder.
 */
package com.milarex.neobroker.navigation.forceUpdate

sealed class ForceUpdateBaseRoute(val route: String)
