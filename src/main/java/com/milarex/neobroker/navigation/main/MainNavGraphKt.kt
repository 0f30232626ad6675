package com.milarex.neobroker.navigation.main

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.navArgument
import androidx.navigation.navigation

/**
 * Both callbacks share the type (String) -> Unit, so swapping their order in the navHostBuilder
 * call would still compile.
 */
@Composable
fun Navigation(
    navController: NavHostController, modifier: Modifier,
    navigateToAuthNav: (String) -> Unit,
    navigateBottomNavigationRoute: (String) -> Unit,
) {
    // Opens at HomeScreen.route, so that route must be registered by the builder.
    NavHost(navController = navController,
        startDestination = HomeScreen.route,
        modifier = modifier,
        builder = navHostBuilder(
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
 * Nested graph "main_graph" opens at MainScreen. Only MainScreen gets the bottom-navigation
 * callback; the others navigate through navController.
 */
fun NavGraphBuilder.mainNavGraph(
    navController: NavHostController,
    navigateBottomNavigation: (String) -> Unit,
) {
    navigation(
        startDestination = MainScreen.route,
        route = "main_graph",
    ) {
        composable(MainScreen.route) {
            mainContentBlock(navigateBottomNavigation).invoke()
        }

        composable(PopularScreen.route) {
            popularContent(navController).invoke()
        }

        composable(TopRatedScreen.route) {
            topRatedContent(navController).invoke()
        }

        composable(UpcomingScreen.route) {
            upcomingContent(navController).invoke()
        }

        // Registers "navigation_drawer/{genreId}". The argument name must match the braces in
        // subtitle.
        composable(
            NavigationDrawerScreen.route + NavigationDrawerScreen.subtitle,
            arguments = listOf(navArgument(NavigationDrawerScreen.title) { type = NavType.StringType })
        ) {
            navigationDrawerBlock(navController).invoke()
        }

        composable(
            MovieDetailScreen.route + MovieDetailScreen.subtitle,
            arguments = listOf(navArgument(MovieDetailScreen.title) { type = NavType.StringType })
        ) {
            movieDetailBlock(navController).invoke()
        }

        composable(
            ArtistDetailScreen.route + ArtistDetailScreen.subtitle,
            arguments = listOf(navArgument(ArtistDetailScreen.title) { type = NavType.StringType })
        ) {
            artistDetailBlock(navController).invoke()
        }
    }
}
