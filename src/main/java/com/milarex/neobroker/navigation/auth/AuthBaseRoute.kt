/*
 * Sealed base for auth routes; buildRoute appends each argument URI-encoded after a slash, so
 * "authStep" with "a b" gives "authStep/a%20b".
 */
package com.milarex.neobroker.navigation.auth

import android.net.Uri

sealed class AuthBaseRoute(
    val route: String
) {
    fun buildRoute(vararg params: String): String {
        val sb = StringBuilder()
        sb.append(route)
        params.forEach { param ->
            sb.append("/${Uri.encode(param)}")
        }
        return sb.toString()
    }
}
