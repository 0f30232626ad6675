/*
 * Shows a profile screen made of a toolbar, a tab row and a horizontal pager whose pages hold the
 * personal information and security screens. The tab titles come from a string array resource, and
 * its length also sets the pager's page count. The tabs get both the pager state and a selected
 * index that follows the pager's current page. When the screen enters composition it asks a
 * Hilt-provided user view model to load the user. The navigation callbacks are handed unchanged to
 * the page screens.
 */
package com.milarex.neobroker.ui.profile.profileBasicInformation

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.qualavia.auth.model.SectionType
import com.milarex.neobroker.R
import com.milarex.neobroker.components.MilarexTabs
import com.milarex.neobroker.components.MilarexToolbar
import com.milarex.neobroker.components.MilarexToolbarState
import com.milarex.neobroker.ui.profile.profileBasicInformation.personalinfromation.PersonalInformationScreen
import com.milarex.neobroker.ui.profile.profileBasicInformation.profileSecurity.ProfileSecurityScreen
import com.milarex.neobroker.ui.splash.UserViewModel
import kotlinx.collections.immutable.toImmutableList

@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)
@Composable
fun ProfileBasicInformation(
    navController: NavController,
    navigateToChangePassword: (sectionType: SectionType) -> Unit,
    navigateToActiveGAScreen: () -> Unit,
    navigateToDeActiveGAScreen: () -> Unit,
) {
    // Starts on the first tab and follows the pager's current page.
    var tabSelectedIndex by remember { mutableIntStateOf(0) }
    // Titles are read from resources on each recomposition, so their order decides which page each
    // tab labels.
    val tabData =
        stringArrayResource(R.array.profile_basic_information_tab).toMutableList()
    // The page count is read from the title list, so a two-entry array gives exactly pages 0 and
    // 1.
    val pagerState = rememberPagerState { tabData.size }
    val userViewModel: UserViewModel = hiltViewModel()

    // The Unit key makes the load run once per entry into composition, not on every recomposition.
    LaunchedEffect(Unit) {
        userViewModel.loadUser()
    }

    // Keep the selected tab in sync with the visible page
    LaunchedEffect(pagerState.currentPage) {
        // The effect restarts whenever currentPage changes, for example swiping from page 0 to 1
        // sets the index to 1.
        tabSelectedIndex = pagerState.currentPage
    }

    // Only the top inset is applied, so content may extend under any bottom system bar.
    Scaffold(modifier = Modifier.fillMaxSize()) { innerPadding ->
        Column(modifier = Modifier.padding(top = innerPadding.calculateTopPadding())) {
            MilarexToolbar(
                MilarexToolbarState(
                    stringResource(id = R.string.personal_information),
                    hasBackButton = true,
                    navController = navController
                )
            )
            MilarexTabs(
                pagerState = pagerState,
                selectedIndex = tabSelectedIndex,
                tabs = tabData.toImmutableList(),
            ) {
            }
            HorizontalPager(state = pagerState) { page ->
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(top = 16.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Only page 0 shows personal information; every other index, including any
                    // extra array entries, shows the security screen.
                    if (page == 0) {
                        PersonalInformationScreen(
                            navigateToActiveGAScreen = navigateToActiveGAScreen,
                            navigateToDeActiveGAScreen = navigateToDeActiveGAScreen
                        )
                    } else {
                        // The lambda forwards the SectionType it receives to the caller's
                        // change-password navigation.
                        ProfileSecurityScreen(
                            navigateToChangePassword = { navigateToChangePassword(it) },
                                    navigateToActiveGAScreen = navigateToActiveGAScreen,
                                    navigateToDeActivateGAScreen = navigateToDeActiveGAScreen
                        )
                    }
                }
            }
        }
    }
}
