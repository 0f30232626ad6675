/*
 * Copy callback that stores the clicked text in onCopyLink, where CopyGACodeContent copies it.
 */
package com.milarex.neobroker.ui.profile.activeGA.copyGACode

import androidx.compose.runtime.MutableState

class CopyTextClickedHandler(
    private val onCopyLink: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(text: String) {
        onCopyLink.value = text
    }
}
