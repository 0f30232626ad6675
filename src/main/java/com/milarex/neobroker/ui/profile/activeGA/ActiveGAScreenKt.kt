/*
 * Runs a four-step setup flow inside a pager that the user cannot swipe. Each step screen gets the
 * same navigateToNextStep callback. The callback animates to the following page, or calls
 * onBackButtonClicked when the last page is showing. Page 0 also gets a way to open a web view
 * with a string, and page 2 also gets a way to close the flow.
 */
package com.milarex.neobroker.ui.profile.activeGA

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.milarex.neobroker.R
import com.milarex.neobroker.components.MilarexToolbar
import com.milarex.neobroker.components.MilarexToolbarState
import com.milarex.neobroker.ui.profile.activeGA.acriveGAAuthSteps.ActiveGAAuthStepsScreen
import com.milarex.neobroker.ui.profile.activeGA.activeGAResponse.ActiveGAResponseScreen
import com.milarex.neobroker.ui.profile.activeGA.copyGACode.CopyGACodeScreen
import com.milarex.neobroker.ui.profile.activeGA.downloadGA.DownloadGAScreen
import kotlinx.coroutines.launch

@Composable
fun ActiveGAScreen(
    onBackButtonClicked: () -> Unit,
    navigateToWebViewScreen: (String) -> Unit
) {
    // The count of 4 must match the when branches 0 to 3 below, so adding a step means changing
    // both.
    val pagerState = rememberPagerState(pageCount = { 4 })
    val coroutineScope = rememberCoroutineScope()
    // Goes to the next page; on the last page the flow is closed instead.
    val navigateToNextStep: () -> Unit = remember {
        {
            // A coroutine is needed because animateScrollToPage suspends. Because remember has no
            // keys, this lambda keeps the scope, pager state and onBackButtonClicked from the
            // first composition.
            coroutineScope.launch {
                // With pageCount 4, the last page is currentPage 3, which closes the flow instead
                // of scrolling.
                if (pagerState.currentPage == pagerState.pageCount - 1) {
                    onBackButtonClicked()
                } else {
                    // From page 1, (1 + 1).mod(4) gives 2, so the pager animates to page 2.
                    val nextPage = (pagerState.currentPage + 1).mod(pagerState.pageCount)
                    pagerState.animateScrollToPage(nextPage)
                }
            }
        }
    }
    // The toolbar back button closes the whole flow rather than going back one page.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            MilarexToolbar(
                milarexToolbarState = MilarexToolbarState(
                    title = stringResource(R.string.profile_header_title),
                    hasBackButton = true,
                    onBackButtonClicked = { onBackButtonClicked() },
                ),
            )
        }) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(
                    start = 20.dp,
                    top = innerPadding.calculateTopPadding(),
                    bottom = 20.dp,
                    end = 20.dp,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // With user scrolling off, pages change only through navigateToNextStep.
            HorizontalPager(
                state = pagerState,
                userScrollEnabled = false,
            ) { page ->
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(top = 24.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.End
                ) {
                    // Content is chosen by the `page` argument, not by `currentPage`.
                    when (page) {
                        0 -> DownloadGAScreen(
                            navigateToNextStep = navigateToNextStep,
                            navigateToHowToActiveGALink = { navigateToWebViewScreen(it) }
                        )

                        1 -> CopyGACodeScreen(navigateToNextStep = navigateToNextStep)
                        // The next-step callback is passed by position here, and onBackClicked
                        // leaves the flow directly.
                        2 -> ActiveGAAuthStepsScreen(
                            navigateToNextStep,
                            onBackClicked = onBackButtonClicked
                        )

                        3 -> ActiveGAResponseScreen(
                            navigateToNextStep = navigateToNextStep,
                            description = stringResource(R.string.active_ga_success_message)
                        )
                    }
                }
            }
        }
    }
}
