/*
 * Captures the full argument list of one MilarexTradableTextField call, including two change masks
 * and the default-argument bits. It hands that list to a later Composer by calling the field
 * again.
 */
package com.milarex.neobroker.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.u_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester

/**
 * Re-invokes MilarexTradableTextField with every captured argument, so the field can be drawn again
 * with the same inputs.
 */
private class TradableTextFieldRecomposer(
    private val modifier: Modifier,
    private val title: String,
    private val limitation: Int,
    private val isTextFieldEnabled: Boolean?,
    private val focusRequester: FocusRequester,
    private val externalValue: String?,
    private val onValueChanged: (String) -> Unit,
    private val errorText: @Composable (() -> Unit)?,
    private val trailingIcon: @Composable (() -> Unit)?,
    private val leadingIcon: @Composable (() -> Unit)?,
    private val titleView: @Composable (() -> Unit)?,
    private val changed: Int,
    private val changed1: Int,
    private val defaultBits: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The Int argument is ignored; the captured masks are used instead.
     */
    override fun invoke(composer: Composer, unused: Int) {
        // changed has its lowest bit set before passing through u_2.O, so a captured 6 becomes 7.
        // changed1 passes through u_2.O as captured, and defaultBits is passed unchanged.
        MilarexTradableTextField(
            modifier,
            title,
            limitation,
            isTextFieldEnabled,
            focusRequester,
            externalValue,
            onValueChanged,
            errorText,
            trailingIcon,
            leadingIcon,
            titleView,
            composer,
            u_2.O(changed or 1),
            u_2.O(changed1),
            defaultBits
        )
    }
}
