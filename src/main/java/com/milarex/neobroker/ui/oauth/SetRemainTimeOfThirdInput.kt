/*
 * Copies a non-null remaining time into the third input's Long state; a null keeps the previous
 * value instead of resetting it.
 */
package com.milarex.neobroker.ui.oauth

import androidx.compose.runtime.MutableLongState

private class SetRemainTimeOfThirdInput(
    private val remainTimeOfThirdInput: MutableLongState,
) : Function1<Long?, Unit> {
    override fun invoke(p1: Long?) {
        p1?.let { remainTimeOfThirdInput.longValue = it }
    }
}
