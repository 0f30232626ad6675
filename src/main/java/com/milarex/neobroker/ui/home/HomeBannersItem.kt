/*
 * Renders the banner area of the home screen and the home actions row beneath it. While the
 * loading state is true it shows a full-width box holding a progress indicator. Otherwise it shows
 * the image slider, but only when the banner list is non-empty. All state comes from the
 * MutableState delegates passed in, so writes to them elsewhere recompose this composable. Banner
 * taps go through HomeBannerClickListener, which opens only banners whose external URL is
 * non-empty.
 */
package com.milarex.neobroker.ui.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import collections.ItemList
import com.qualavia.content.model.ContentMedia
import com.milarex.neobroker.components.AppCircularProgressBar
import com.milarex.neobroker.ui.market.MarketImageSlider
import com.milarex.neobroker.ui.splash.UserViewModel

class HomeBannersItem(
    private val navigateToWebView: (String, String) -> Unit,
    private val userViewModel: UserViewModel,
    private val navigateToReferral: (Any?) -> Unit,
    private val navigateToWallet: (Any?) -> Unit,
    private val navigateToCollateral: (Any?) -> Unit,
    private val navigateToSaving: (Any?) -> Unit,
    private val bannersIsLoadingDelegate: MutableState<Boolean>,
    private val imageSliderContentDelegate: MutableState<ItemList<ContentMedia>>
) {
    @Composable
    operator fun invoke() {
        if (bannersIsLoadingDelegate.value) {
            val modifier = Modifier.fillMaxWidth()
            Box(
                modifier = modifier
            ) {
                AppCircularProgressBar()
            }
        } else {
            // When loading has finished and the list is empty, no banner content is drawn, but the
            // spacers and actions below still appear.
            if (imageSliderContentDelegate.value.isNotEmpty()) {
                // The click listener is remembered with navigateToWebView as its key, so one
                // instance is reused across recompositions until that callback changes.
                MarketImageSlider(
                    modifier = Modifier.padding(horizontal = 20.dp),
                    imageList = imageSliderContentDelegate.value,
                    onImageClick = remember(navigateToWebView) { HomeBannerClickListener(navigateToWebView) }
                )
            }
        }

        // This spacer, the actions view and the trailing spacer render in every state, including
        // while banners load.
        Spacer(Modifier.height(16.dp))
        HomeActionsView(
            modifier = Modifier.padding(horizontal = 20.dp),
            userViewModel = userViewModel,
            navigateToReferral = navigateToReferral,
            navigateToWallet = navigateToWallet,
            navigateToCollateral = navigateToCollateral,
            navigateToSaving = navigateToSaving
        )
        Spacer(Modifier.height(16.dp))
    }
}
