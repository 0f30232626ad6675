package com.milarex.neobroker.navigation.main

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.navigation

/**
 * The bottom bar's NavHost inside the main screen; its destinations are built by
 * NavigationNavGraphLambda.
 */
@Composable
fun Navigation(
    navController: NavHostController, modifier: Modifier,
    navigateToAuthNav: (Boolean) -> Unit,
    navigateBottomNavigationRoute: (String?) -> Unit,
) {
    // Opens at HomeScreen.route, so that route must be registered by the builder.
    NavHost(navController = navController,
        startDestination = HomeScreen.route,
        modifier = modifier,
        builder = NavigationNavGraphLambda(
            navigateBottomNavigationRoute,
            navigateToAuthNav,
            navController
        )
    )
}

/**
 * Returns null until a back-stack entry exists. Callers recompose on every back-stack change.
 * Example: "movie_detail_screen/{movieItem}" yields "movie_detail_screen".
 */
@Composable
fun currentRoute(navController: NavController): String? {
    // Strips any argument segments from the route pattern
    return navController.currentBackStackEntryAsState().value?.destination?.route?.substringBefore("/")
}

/**
 * Nested graph "main_graph" opens at MainScreen, which holds the bottom bar and its own NavHost.
 */
fun NavGraphBuilder.mainNavGraph(
    navController: NavHostController,
    navigateToAuthNav: (Boolean) -> Unit,
) {
    navigation(
        startDestination = MainScreen.route,
        route = "main_graph",
    ) {
        composable(MainScreen.route) {
            MainNavGraphComposableLambda(navigateToAuthNav).invoke()
        }
    }
}
