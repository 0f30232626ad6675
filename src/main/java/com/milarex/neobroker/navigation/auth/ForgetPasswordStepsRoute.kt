/*
 * Base of the forget-password steps destination, expecting one {loginStep} segment.
 */
package com.milarex.neobroker.navigation.auth

object ForgetPasswordStepsRoute : AuthBaseRoute(route = "auth_forgetPasswordSteps")
