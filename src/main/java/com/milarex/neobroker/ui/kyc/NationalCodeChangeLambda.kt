/*
 * Writes each new text value into the nationalCode state, replacing the previous value.
 */
package com.milarex.neobroker.ui.kyc

import androidx.compose.runtime.MutableState

internal class NationalCodeChangeLambda(
    private val nationalCode: MutableState<String>
) : (String) -> Unit {
    override fun invoke(value: String) {
        nationalCode.value = value
    }
}
