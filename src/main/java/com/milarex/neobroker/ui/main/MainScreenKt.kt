/*
 * Builds the main screen: a themed base screen whose body stacks a navigation host above a
 * four-tab bottom bar, with an optional update sheet on top. One nav controller is shared by the
 * host and the bar, so the bar's selected tab follows the host's back stack. Two remembered values
 * drive the other slots: a flag for the update sheet and an error text for the alert slot. The
 * update sheet clears the flag through its close callback and writes into the error text through
 * its update callback. Tab clicks navigate the shared controller, or hand off to the auth flow
 * when a logged-out user taps the wallet tab.
 */
package com.milarex.neobroker.ui.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.qualavia.version.model.Version
import com.milarex.neobroker.R
import com.milarex.neobroker.navigation.main.HistoryScreen
import com.milarex.neobroker.navigation.main.HomeScreen
import com.milarex.neobroker.navigation.main.MarketScreen
import com.milarex.neobroker.navigation.main.Navigation
import com.milarex.neobroker.navigation.main.Screen
import com.milarex.neobroker.navigation.main.WalletScreen
import com.milarex.neobroker.ui.splash.UserViewModel
import com.milarex.neobroker.ui.theme.NeoBrokerTheme
import com.milarex.neobroker.ui.theme.custom.LocalCustomColors
import com.milarex.neobroker.components.MilarexBottomSheetDialogTitleBar
import com.milarex.neobroker.components.MilarexButton
import com.milarex.neobroker.components.MilarexMediumText
import com.milarex.neobroker.components.MilarexText
import com.milarex.neobroker.ui.widgets.MilarexIcon
import java.text.MessageFormat

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MainScreen(
    navigateToAuthNav: (Boolean) -> Unit,
    version: Version?
) {
    val navController = rememberNavController()
    // skipPartiallyExpanded = true gives the sheet only two states, hidden or fully expanded, with
    // no half-open step.
    val scaffoldState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Remembered without a key, so this is set only at first composition: the sheet starts visible
    // only if a version was given then, and later changes to version do not reset it.
    var visibleBottomSheetVersion: MutableState<Boolean> = remember {
        mutableStateOf(version != null)
    }
    // An empty string means no alert. AlertError shows while the text is non-empty, and its
    // dismiss sets it back to "".
    val errorMessage: MutableState<String> = remember {
        mutableStateOf("")
    }
    DisposableEffect(errorMessage.value) {
        onDispose { }
    }
    NeoBrokerTheme {
        NeoBaseScreen(
            scaffoldState,
            {},
            {
                if (errorMessage.value.isNotEmpty()) {
                    AlertError (
                        message = errorMessage.value,
                        onDismiss = {errorMessage.value = ""},
                        modifier = Modifier.fillMaxWidth().padding(16.dp).graphicsLayer { translationX = -16.dp.toPx() }
                    )
                }
            },
            {
                // The sheet slot gets a key. A null key and any unmatched name both fall back to
                // the success dialog.
                if (it == null) {
                    SuccessBottomSheetDialog(scaffoldState)
                } else {
                    // Keys are matched against the enum constant names, so a non-null key must be
                    // a String or this cast throws.
                    when (it as String) {
                        MainScreenBottomSheetDialog.SuccessBottomSheetDialog.name -> {
                            SuccessBottomSheetDialog(scaffoldState)
                        }

                        MainScreenBottomSheetDialog.ErrorBottomSheetDialog.name -> {
                            ErrorBottomSheetDialog(scaffoldState)
                        }

                        else -> {
                            SuccessBottomSheetDialog(scaffoldState)
                        }

                    }
                }
            }
        ) { paddingInnerPadding ->
            Column(Modifier.fillMaxSize()) {
                // Inner padding applies only to the nav host, not to the bottom bar; the nav host
                // takes the height the bar leaves.
                Box(Modifier.weight(1f).padding(paddingInnerPadding)) {
                    Navigation(
                        navController,
                        Modifier,
                        navigateToAuthNav = navigateToAuthNav,
                        navigateBottomNavigationRoute = { route -> route?.let { navController.navigate(it) } },
                    )
                }
                BottomNavigationUI(navController, navigateToAuthNav = navigateToAuthNav)
            }
            // The flag is only ever set false here, through the close callback, so once dismissed
            // the sheet stays hidden for the life of this composition.
            if (visibleBottomSheetVersion.value) {
                UpdateBottomSheetDialog(version!!, { visibleBottomSheetVersion.value = false }, { text ->
                    errorMessage.value = text
                })
            }
        }
    }
}

/**
 * Only the constant names are used, as string keys that the sheet slot in MainScreen compares
 * against.
 */
internal enum class MainScreenBottomSheetDialog {
    SuccessBottomSheetDialog, ErrorBottomSheetDialog
}

@Composable
fun BottomNavigationUI(navController: NavController, navigateToAuthNav: (Boolean) -> Unit) {
    // hiltViewModel resolves the UserViewModel from the nearest ViewModelStoreOwner, so its login
    // state is shared with other screens in that scope.
    val viewModel: UserViewModel = hiltViewModel()
    // List order is the left-to-right order of the tabs.
    val screens = listOf<Screen>(HomeScreen, MarketScreen, HistoryScreen, WalletScreen)
    Box(
        modifier = Modifier
            .fillMaxWidth(1f)
            .height(56.dp)
            .clip(RoundedCornerShape(topStart = 17.dp, topEnd = 17.dp))
            .zIndex(2f)
            .padding(top = 1.dp)
            .shadow(elevation = 5.dp, spotColor = Color.Transparent)
    ) {
        // The outer box is 56dp tall with 1dp top padding, leaving 55dp. The 57dp height asked for
        // here is clamped to that 55dp by the incoming constraints.
        BottomNavigation(
            modifier = Modifier.zIndex(2f)
                .shadow(BottomNavigationDefaults.Elevation)
                .graphicsLayer {
                    shape = RoundedCornerShape(topStart = 17.dp, topEnd = 17.dp)
                    clip = true
                }
                .height(57.dp)
                .shadow(elevation = 5.dp, spotColor = Color.Transparent),
            backgroundColor = LocalCustomColors.current.bottomNavigationBackgroundColor,
            contentColor = MaterialTheme.colorScheme.primary,
            elevation = 8.dp
        ) {
            screens.forEach {
                // The tab is selected when any destination in the current entry's hierarchy has
                // this route, so a nested destination under a tab's graph keeps it highlighted.
                // The comparison with true maps a missing entry (null) to false.
                NavigationBarItem(
                    selected = navController.currentBackStackEntryAsState().value?.destination?.hierarchy?.any { destination ->
                        destination.route == it.route
                    } == true,
                    onClick = {
                        if (it == HomeScreen) {
                            // A Home click re-runs the login check before navigating.
                            viewModel.checkUserLogged()
                        }
                        // The wallet tab asks a logged-out user to log in instead of opening.
                        if (it == WalletScreen && !viewModel.isLoggedIn()) {
                            navigateToAuthNav(true)
                        } else {
                            // Navigates with default options, so each click pushes a fresh entry
                            // for the route.
                            navController.navigate(it.route)
                        }
                    },
                    icon = { MilarexIcon(iconRes = it.iconRes, width = 24.dp, height = 24.dp) },
                    label = { MilarexText(text = stringResource(it.titleRes)) },
                )
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun SuccessBottomSheetDialog(scaffoldState: SheetState) {

}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ErrorBottomSheetDialog(scaffoldState: SheetState) {

}

/**
 * Shows the update prompt with the version number and feature text. The close button calls
 * onCloseButtonClicked, and the update button passes the version's web URL, or a fixed fallback
 * string, to onUpdateButtonClicked.
 */
@Composable
fun UpdateBottomSheetDialog(
    version: Version,
    onCloseButtonClicked: () -> Unit,
    onUpdateButtonClicked: (String) -> Unit
) {
    Box(modifier = Modifier.navigationBarsPadding()) {
        Column (
            modifier = Modifier
                .background(
                    color = LocalCustomColors.current.cardBackgroundDark
                )
                .fillMaxWidth(1f)
                .padding(20.dp)
        ) {
            MilarexBottomSheetDialogTitleBar(
                title = stringResource(R.string.update),
                showIcon = true,
                onClick = { onCloseButtonClicked() },
            )
            Spacer(modifier = Modifier.height(24.dp))
            // MessageFormat fills the pattern in order, and null fields become empty. For example,
            // versionNoStr "2.1" and features "Fixes" give "<available text> 2.1", a line break,
            // then "Fixes".
            MilarexMediumText(
                text = MessageFormat.format("{0} {1}\n{2}",
                    stringResource(R.string.aVersionIsAvailable),
                    version.versionNoStr ?: "",
                    version.features ?: ""
                ),
            )
            Spacer(modifier = Modifier.height(48.dp))
            MilarexButton(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .navigationBarsPadding(),
                text = stringResource(R.string.update)
            ) {
                // When webUrl is null, the fixed fallback string is passed instead.
                onUpdateButtonClicked.invoke(version.webUrl ?: "https://broker.example")
            }

        }
    }
}
