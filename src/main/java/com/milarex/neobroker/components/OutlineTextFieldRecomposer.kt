/*
 * Captures all arguments of one MilarexOutlineTextField call as fields, so each invocation passes
 * them back unchanged along with the supplied composer p1, while p2 is ignored.
 */
package com.milarex.neobroker.components

import androidx.compose.runtime.j_2
import androidx.compose.runtime.u_2
import androidx.compose.ui.r_2

// Re-runs the text field with its saved arguments when its scope is invalidated
internal class OutlineTextFieldRecomposer(
    private val modifier: r_2,
    private val hint: String?,
    private val keyboardType: Int,
    private val focusedBorderColor: Long,
    private val onValueChange: (String) -> Unit,
    private val leadingIcon: ((j_2?, Int) -> Unit)?,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : (j_2?, Int) -> Unit {
    override fun invoke(p1: j_2?, p2: Int) = MilarexOutlineTextField(
        modifier = modifier,
        hint = hint,
        keyboardType = keyboardType,
        focusedBorderColor = focusedBorderColor,
        onValueChange = onValueChange,
        leadingIcon = leadingIcon,
        composer = p1,
        changed = u_2.O(changedFlags or 1),
        defaults = defaultFlags
    )
}
