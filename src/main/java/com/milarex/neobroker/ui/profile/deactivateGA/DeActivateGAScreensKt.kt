/*
 * Runs a two-page pager for turning off the authenticator: page 0 holds the auth steps and page 1
 * holds the result screen. DeActivateGAScreen owns the pager state and builds navigateToNextStep,
 * which both pages share. When the steps complete, their result goes to deactivateUIEvent through
 * OnAuthStepsCompletedHandler. The auth-steps page watches deactivateGA and calls
 * navigateToNextStep only when it becomes Success, which moves the pager to the result page.
 */
package com.milarex.neobroker.ui.profile.deactivateGA

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.milarex.neobroker.R
import com.milarex.neobroker.components.MilarexToolbar
import com.milarex.neobroker.components.MilarexToolbarState
import com.milarex.neobroker.ui.profile.activeGA.activeGAResponse.ActiveGAResponseScreen
import com.qualavia.auth.model.ImportantLoginResponse
import kotlinx.coroutines.launch
import model.UiState.Idle as IdleState
import model.UiState

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun DeActivateGAAuthStepsScreen(
    onBackButtonClicked: () -> Unit,
    navigateToNextStep: () -> Unit,
    deactivateGA: UiState<Any?>,
    deactivateUIEvent: (DeActivateGAEvent) -> Unit
) {
    // Wraps the steps' access token into the event the view model handles.
    val onAuthStepsCompleted: (ImportantLoginResponse) -> Unit = remember {
        OnAuthStepsCompletedHandler(deactivateUIEvent)
    }
    // remember has no keys, so the lambda built on the first composition is reused on later
    // recompositions.
    val onActiveGACompleted: (UiState<Any?>) -> Unit = remember {
        { _ -> navigateToNextStep() }
    }
    // Leaves the auth steps once the deactivation request reports success
    LaunchedEffect(key1 = deactivateGA) {
        // Skips the initial IdleState so the pager does not advance before any request was sent;
        // an error stays on the auth steps too.
        if (deactivateGA is UiState.Success) {
            onActiveGACompleted(deactivateGA)
        }
    }

    // DeActivateGAAuthStepsContent returns something that is invoked with the Scaffold's padding,
    // and that result is the body of the steps page.
    Scaffold { paddingValues ->
        DeActivateGAAuthStepsContent(
            onBackButtonClicked,
            onAuthStepsCompleted
        ).invoke(paddingValues)
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun DeActivateGAScreen(
    onBackButtonClicked: () -> Unit,
    deactivateGA: UiState<Any?>,
    deactivateUIEvent: (DeActivateGAEvent) -> Unit,
) {
    // The count of 2 matches the when in deActivateGAScreenContent, where index 0 is the auth
    // steps and any other index is the result page.
    val pagerState = rememberPagerState { 2 }
    val coroutineScope = rememberCoroutineScope()
    // The callback only reads pagerState and coroutineScope, and both are remembered, so keeping
    // the first lambda without keys still sees the current page.
    val navigateToNextStep: () -> Unit = remember {
        {
            // With pageCount 2, on page 0 the check is 0 < 1, so the pager animates to page 1. On
            // page 1 the check is 1 < 1, which fails, so the flow exits through
            // onBackButtonClicked.
            if (pagerState.currentPage < pagerState.pageCount - 1) {
                // animateScrollToPage suspends, so it must run in a coroutine and cannot be called
                // directly from the click callback.
                coroutineScope.launch {
                    pagerState.animateScrollToPage(pagerState.currentPage + 1)
                }
            } else {
                onBackButtonClicked()
            }
        }
    }

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            deActivateGAScreenBackground(onBackButtonClicked)
        },
        content = { deActivateGAScreenContent(pagerState, onBackButtonClicked, navigateToNextStep, deactivateGA, deactivateUIEvent) }
    )
}

/**
 * Builds the toolbar with the profile header title and a back button that calls the same
 * onBackButtonClicked the pager uses to exit.
 */
@Composable
private fun deActivateGAScreenBackground(onBackButtonClicked: () -> Unit) {
    MilarexToolbar(
        milarexToolbarState = MilarexToolbarState(
            title = stringResource(R.string.profile_header_title),
            hasBackButton = true,
            onBackButtonClicked = onBackButtonClicked,
        ),
    )
}

/** The pages: the verification steps, then the result. */
@Composable
private fun deActivateGAScreenContent(
    pagerState: PagerState,
    onBackButtonClicked: () -> Unit,
    navigateToNextStep: () -> Unit,
    deactivateGA: UiState<Any?>,
    deactivateUIEvent: (DeActivateGAEvent) -> Unit,
) {
    HorizontalPager(state = pagerState, modifier = Modifier.padding(top = 56.dp, start = 20.dp, end = 20.dp)) { page ->
        when (page) {
            // Both pages get the same navigateToNextStep. On page 0, a successful deactivation
            // advances the pager; on the result page, the callback ends the flow.
            0 -> DeActivateGAAuthStepsScreen(onBackButtonClicked, navigateToNextStep, deactivateGA, deactivateUIEvent)
            else -> ActiveGAResponseScreen(
                description = stringResource(R.string.deactivateGADesc),
                navigateToNextStep = navigateToNextStep
            )
        }
    }
}
