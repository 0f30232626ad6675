/*
 * Content lambda for the field's supporting slot: draws supportingText in the small secondary
 * style with 4 dp of top padding.
 */
package com.milarex.neobroker.components

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class SupportingTextContent(
    private val supportingText: String?,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // Skip when the inputs are unchanged and the composer allows skipping.
        if ((p2 and 0xb) == 2 && p1.skipping) p1.skipToGroupEnd()
        else {
            // With a null supportingText the lambda emits nothing and the slot stays empty.
            if (supportingText != null) {
                MilarexSmallTextSecondary(Modifier.padding(top = 4.dp), supportingText, null, null, 0L, null, p1, 6, 60)
            }
        }
    }
}
