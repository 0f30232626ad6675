/*
 * Callback that shows the activity message dialog by setting the shared flag to true; nothing here
 * resets it.
 */
package com.milarex.neobroker.ui.home

import androidx.compose.runtime.MutableState

import kotlin.Unit

internal class HomeScreenActivityMessageCallback(
    private val isShowActivityMessageDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isShowActivityMessageDialog.value = true
    }
}
