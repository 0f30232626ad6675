/*
 * Its destination expects one {setPasswordNavArgs} string segment after this route.
 */
package com.milarex.neobroker.navigation.auth

object SetPasswordRoute : AuthBaseRoute(route = "setPassword")
