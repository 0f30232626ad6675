/*
 * Shows a two-tab history screen with a back toolbar. The tab row and a horizontal pager share one
 * pager state. The page count is the size of the label list, which is two. An effect copies the
 * pager's current page into the tab index, so the pager decides which tab is shown as selected.
 * The empty selectedItem callback changes nothing. Each page picks its content by comparing its
 * label against the positions string.
 */
package com.milarex.neobroker.ui.history

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.milarex.neobroker.R
import com.milarex.neobroker.components.MilarexTabs
import com.milarex.neobroker.components.MilarexToolbar
import com.milarex.neobroker.components.MilarexToolbarState
import com.milarex.neobroker.ui.history.buysell.BuySellHistoryScreen
import com.milarex.neobroker.ui.history.withdrawdeposit.WithdrawDepositHistoryScreen
import kotlinx.collections.immutable.persistentListOf

@Composable
fun HistoryScreen(navController: NavController) {
    // The tab index the tab row shows as selected. It starts at 0 to match initialPage. The only
    // writer is the effect keyed on the pager page.
    var tabSelectedIndex by remember { mutableIntStateOf(0) }

    // The list order sets the page indexes: 0 is positions, 1 is order history. The list is built
    // again on each recomposition from string resources.
    val tabData = persistentListOf(
        stringResource(R.string.txt_positions),
        stringResource(R.string.txt_order_history)
    )

    // The pager calls the pageCount lambda, so the count follows tabData.size, which is 2 here.
    val pagerState = rememberPagerState(
        initialPage = 0,
        pageCount = { tabData.size }
    )

    Scaffold(
        modifier = Modifier.fillMaxSize()
    ) { innerPadding ->
        Column(modifier = Modifier.padding(innerPadding)) {
            // The first toolbar icon pops the navigation back stack, which leaves this screen for
            // the previous destination.
            MilarexToolbar(
                MilarexToolbarState(
                    stringResource(2131886455), true, navController,
                    onFirstIconClicked = { navController.popBackStack() }
                )
            )

            // The tabs get the shared pagerState, and the selected index comes from state. The
            // selectedItem callback ignores taps.
            MilarexTabs(
                pagerState = pagerState,
                selectedIndex = tabSelectedIndex,
                tabs = tabData,
                selectedItem = { }
            )

            // The pager's current page is written into tabSelectedIndex when it changes.
            LaunchedEffect(pagerState.currentPage) {
                // The effect restarts on every page change. For example, a swipe to page 1 sets
                // the index to 1.
                tabSelectedIndex = pagerState.currentPage
            }
            HorizontalPager(
                state = pagerState
            ) { pageIndex ->
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(top = 24.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The content is chosen by comparing this page's label with the
                    // positions string. Only index 0 matches that string.
                    if (tabData[pageIndex] == stringResource(R.string.txt_positions)) {
                        // Page 0, the positions label, shows the buy and sell history.
                        BuySellHistoryScreen()
                    } else {
                        // Page 1, the order history label, shows the withdraw and deposit history.
                        WithdrawDepositHistoryScreen()
                    }
                }
            }
        }
    }
}
