/*
 * Renders the label of the add-account row as centered primary text across the full width.
 */
package com.milarex.neobroker.ui.depositwithdraw

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.milarex.neobroker.components.MilarexMediumTextPrimary

class AccountSpinnerAddTitleContent(
    private val addAccountTitle: MutableState<String>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {

        // addAccountTitle.value is read during composition, so changing that state recomposes this
        // label with the new text.
        MilarexMediumTextPrimary(
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            text = addAccountTitle.value
        )
    }
}
