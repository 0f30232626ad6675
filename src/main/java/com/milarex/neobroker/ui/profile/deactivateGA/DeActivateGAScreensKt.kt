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
    // Wraps the entered token into the event the view model handles.
    val onAuthStepsCompleted: (String) -> Unit = remember {
        { token -> deactivateUIEvent(DeActiveGoogleAuthenticator(token)) }
    }
    val onActiveGACompleted: (UiState<Any?>) -> Unit = remember {
        { _ -> navigateToNextStep() }
    }
    // Leaves the auth steps once the deactivation request reports a result
    LaunchedEffect(key1 = deactivateGA) {
        // Skips the initial IdleState so the pager does not advance before any request was sent;
        // every other state moves on, whatever it holds.
        if (deactivateGA !is IdleState) {
            onActiveGACompleted(deactivateGA)
        }
    }

    Scaffold { _ ->
        deActivateGAAuthStepsContent(
            onBackButtonClicked,
            onAuthStepsCompleted
        )
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun DeActivateGAScreen(
    onBackButtonClicked: () -> Unit,
    deactivateGA: UiState<Any?>,
    deactivateUIEvent: (DeActivateGAEvent) -> Unit,
) {
    // Two pages: navigateToNextStep scrolls from the first to the second, and from the last one it
    // leaves the screen.
    val pagerState = rememberPagerState { 2 }
    val coroutineScope = rememberCoroutineScope()
    val navigateToNextStep: () -> Unit = remember {
        {
            // With 2 pages, page 0 scrolls to page 1; on page 1 it goes back instead of scrolling
            // past the end.
            if (pagerState.currentPage < pagerState.pageCount - 1) {
                // animateScrollToPage suspends, so it runs in the scope tied to this composition.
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
