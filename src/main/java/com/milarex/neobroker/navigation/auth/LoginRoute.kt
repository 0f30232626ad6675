/*
 * Start destination of the auth graph, registered with no arguments.
 */
package com.milarex.neobroker.navigation.auth

object LoginRoute : AuthBaseRoute("login")
