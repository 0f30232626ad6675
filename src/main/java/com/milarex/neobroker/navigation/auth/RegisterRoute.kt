/*
 * Register destination in the auth graph, reached without path arguments.
 */
package com.milarex.neobroker.navigation.auth

object RegisterRoute : AuthBaseRoute(route = "register")
