/*
 * Base of the oauth step destination, which expects one {loginStep} segment.
 */
package com.milarex.neobroker.navigation.auth

object OAuthStepRoute : AuthBaseRoute(route = "auth_oauthStep")
