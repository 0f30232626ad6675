/*
 * Adds the access token, when there is one, as a URL query parameter named after the Authorization
 * header.
 */
package com.qualavia.socket.repository

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HttpHeaders

internal class AuthorizedRequestConfigurer(
    private val accessToken: String?
) : (HttpRequestBuilder) -> Unit {
    override fun invoke(builder: HttpRequestBuilder) {
        accessToken?.run {
            builder.url.parameters.set(HttpHeaders.Authorization, this)
        }
    }
}
