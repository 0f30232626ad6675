/*
 * Click callback that passes the data of a fixed Success state to onCopyLinkClicked.
 */
package com.milarex.neobroker.ui.profile.activeGA.copyGACode

import model.UiState.Success

class CopyLinkClickAction(
    private val onCopyLinkClicked: (String) -> Unit, private val gaCodeResponse: Success
) : () -> Unit {
    override fun invoke() {
        onCopyLinkClicked(gaCodeResponse.data)
    }
}
