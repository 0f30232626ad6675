/*
 * Starts field verification at the first entry, and an empty list starts nothing.
 */
package com.milarex.neobroker.ui.oauth

internal fun AuthStepViewModel.verifyFieldsBody(list: ArrayList<VerifyOauthField>) {
    if(list.isNotEmpty()) verify(0, list)
}
