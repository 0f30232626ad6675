/*
 * Forget-password destination, registered in the auth graph with no arguments.
 */
package com.milarex.neobroker.navigation.auth

object ForgetPasswordRoute : AuthBaseRoute(route = "forgetPassword")
