/*
 * Renders the home screen's top actions: HomeTopActionsView stretched to full width and padded
 * 20dp horizontally, with a 16dp spacer above and below. It holds no state of its own and passes
 * the user view model and the wallet and market navigation callbacks straight through.
 */
package com.milarex.neobroker.ui.home

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.milarex.neobroker.ui.splash.UserViewModel

class HomeTopActionsItem(
    private val userViewModel: UserViewModel,
    private val navigateToWallet: (Any?) -> Unit,
    private val navigateToMarket: (Any?) -> Unit
) {
    @Composable
    operator fun invoke() {
        Spacer(Modifier.height(16.dp))
        HomeTopActionsView(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
            userViewModel = userViewModel,
            navigateToWallet = navigateToWallet,
            navigateToMarket = navigateToMarket
        )
        Spacer(Modifier.height(16.dp))
    }
}
