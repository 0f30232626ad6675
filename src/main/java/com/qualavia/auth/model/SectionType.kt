/*
 * Names sections of the auth flow, each carrying a token identical to the constant's own name.
 */
package com.qualavia.auth.model

enum class SectionType(var type: String) {
    DEFAULT("DEFAULT"), FORGOT_PASSWORD("FORGOT_PASSWORD"),
    REQUEST_WITHDRAW("REQUEST_WITHDRAW"),
    CHANGE_PASSWORD("CHANGE_PASSWORD"), ADD_PASSWORD("ADD_PASSWORD"),
    SET_EMAIL("SET_EMAIL"),
    CHANGE_MOBILE("CHANGE_MOBILE"),
    REFRESH("REFRESH"),
    ACTIVATE_GOOGLE_AUTH("ACTIVATE_GOOGLE_AUTH"),
    DEACTIVATE_GOOGLE_AUTH("DEACTIVATE_GOOGLE_AUTH"),
    REQUEST_WITHDRAW_PAYMENT("REQUEST_WITHDRAW_PAYMENT"),
    REQUEST_COLLATERAL("REQUEST_COLLATERAL");

    /**
     * Returns the token, so string interpolation gives the same text as name.
     */
    override fun toString() = type
}
