/*
 * Renders a lazy-list item: a centred row with a login button, a short text and a signup button,
 * with 80 dp spacers above and below. Each button wraps the same navigateToLogin callback, in
 * LoginViewFirstAction or LoginViewSecondAction, so tapping either one runs it.
 */
package com.milarex.neobroker.ui.trade

import functions.ActionCallback
import functions.LazyItemContent

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.milarex.neobroker.R
import com.milarex.neobroker.components.MilarexFilledButton
import com.milarex.neobroker.components.MilarexText

internal class LoginViewContent(
    private val navigateToLogin: ActionCallback,
) : LazyItemContent {

    @Composable
    override fun invoke(
        item: LazyItemScope,
        p2: Composer?,
        p3: Int,
    ) {
        // The composer and flag parameters p2 and p3 go unused; the content is emitted only within
        // the item scope.
        with(item) {
            Spacer(modifier = Modifier.height(80.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // remember is keyed on navigateToLogin, so the wrapper survives recomposition and
                // is rebuilt only when a different callback is passed in.
                MilarexFilledButton(
                    modifier = Modifier.clickable(
                        onClick = remember(navigateToLogin) { LoginViewFirstAction(navigateToLogin) }
                    ),
                    text = stringResource(id = R.string.login_trade))
                // Two 4 dp gaps sit between the text and each button.
                Spacer(modifier = Modifier.width(4.dp))
                MilarexText(
                    text = stringResource(id = R.string.dont_have_account),
                )
                Spacer(modifier = Modifier.width(4.dp))
                // The signup button also ends up calling navigateToLogin, through its own
                // separately remembered wrapper.
                MilarexFilledButton(
                    modifier = Modifier.clickable(
                        onClick = remember(navigateToLogin) { LoginViewSecondAction(navigateToLogin) }
                    ),
                    text = stringResource(id = R.string.signup)
                )
            }
            Spacer(modifier = Modifier.height(80.dp))
        }
    }
}
