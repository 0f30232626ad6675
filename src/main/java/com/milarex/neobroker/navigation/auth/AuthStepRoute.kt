/*
 * Base of the auth step destination, which expects one {loginStep} segment.
 */
package com.milarex.neobroker.navigation.auth

object AuthStepRoute : AuthBaseRoute(route = "authStep")
