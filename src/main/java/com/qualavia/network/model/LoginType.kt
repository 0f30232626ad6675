package com.qualavia.network.model

/**
 * The type string is what toString returns, so string conversion yields it.
 */
enum class LoginType(var type: String) {
    NORMAL("NORMAL"),
    IMPORTANT("IMPORTANT");

    override fun toString(): String {
        return type
    }
}
