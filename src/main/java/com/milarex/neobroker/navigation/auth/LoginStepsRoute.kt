/*
 * Base of the login-steps destination, which expects one {loginStep} segment.
 */
package com.milarex.neobroker.navigation.auth

object LoginStepsRoute : AuthBaseRoute(route = "auth_loginSteps")
