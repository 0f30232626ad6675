/*
 * Force-update destination route; it carries no path arguments.
 */
package com.milarex.neobroker.navigation.forceUpdate

object ForceUpdateRoute : ForceUpdateBaseRoute("force_update")
