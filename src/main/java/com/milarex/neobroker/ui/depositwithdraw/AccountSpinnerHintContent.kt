/*
 * Renders the hint string as small secondary text; the hint is fixed at construction and never
 * changes.
 */
package com.milarex.neobroker.ui.depositwithdraw

import androidx.compose.runtime.Composable
import com.milarex.neobroker.components.MilarexSmallTextSecondary

class AccountSpinnerHintContent(
    private val hint: String
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {

        MilarexSmallTextSecondary(
            text = hint,
        )
    }
}
