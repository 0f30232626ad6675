package com.milarex.neobroker.navigation.main

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink

/**
 * Builds the main graph's destinations. The two function parameters pass navigation out of this
 * graph, to the bottom-navigation routes and to the auth flow.
 */
internal class NavigationNavGraphLambda(
    private val navigateBottomNavigationRoute: (String?) -> Unit,
    private val navigateToAuthNav: (Boolean) -> Unit,
    private val navController: NavHostController,
) : (NavGraphBuilder) -> Unit {
    override fun invoke(navGraphBuilder: NavGraphBuilder) {
        navGraphBuilder.apply {

            composable(HomeScreen.route) {
                MainNavGraphEntry(navigateBottomNavigationRoute, navigateToAuthNav, navController).invoke(this, it)
            }

            composable(ProfileBasicInformationScreen.route, content = ProfileBasicInformationDestination(navController))
            composable(MainChangePasswordStepsScreen.route, content = changePasswordDestination(navController))
            composable(
                route = MainSetPasswordScreen.route + "/{setPasswordNavArgs}",
                arguments = listOf(navArgument("setPasswordNavArgs") { type = NavType.StringType }),
                content = Navigation6(navController),
            )
            composable(ActiveGaScreen.route, content = Navigation7(navController))
            composable(DeActivateGaScreen.route, content = Navigation8(navController))
            composable(SavingFaqScreen.route, content = SavingFAQDestination(navController))
            composable(SavingCalculatorScreen.route, content = SavingCalculatorDestination(navController))
            composable(KycScreen.route) {
                KycRouteContent(navController).invoke(this, it)
            }
            composable(SavingScreen.route) { SavingMainComposable(navController).invoke(this, it) }
            composable(MySavingActivitiesScreen.route) { MySavingActivitiesComposable(navController).invoke(this, it) }
            composable(MySavingActivitiesHistoryScreen.route, content = MySavingActivitiesDestination(navController))

            /* The destinations below join the graph with their areas' issues, once their screens build.
            composable(AccountDestination.instance.route) {
                AccountScreen(
                    onGoBack = navController::popBackStack,
                    onChangePassword = {
                        navController.navigate(ChangePasswordStepsDestination.instance.route)
                    },
                    onGetNationalCardWithBackSide = { navController.navigate(AddCardAccountDestination.instance.route) },
                    navigateToAuthNav = navigateToAuthNav,
                    navigateToAuthStepScreen = {
                        navController.navigate(AuthStepDestination.instance.route + "/" + it)
                    },
                    onBasicInformationCallback = { navController.navigate(ProfileBasicInformationDestination.instance.route) },
                    openGoogleAuthenticator = { navController.navigate(ActiveGoogleAuthenticatorDestination.instance.route) },
                    disableGoogleAuthenticator = { navController.navigate(DeactivateGoogleAuthenticatorDestination.instance.route) },
                    navigateKycScreen = { navController.navigate(KycDestination.instance.route) },
                    navigateReferralScreen = { navController.navigate(ReferralDestination.instance.route) },
                )
            }
            composable(ChangePasswordStepsDestination.instance.route) {
                MainChangePasswordStepsScreen(
                    navigateBack = navController::popBackStack
                )
            }

            // The route needs the setPasswordNavArgs segment. A navigate call with the bare base
            // route would not match this destination.
            composable(
                route = MainSetPasswordDestination.instance.route + "/{setPasswordNavArgs}",
                arguments = listOf(navArgument("setPasswordNavArgs") { type = NavType.StringType }),
            ) {
                // The trailing lambda is the screen's last callback and pops back to the previous
                // entry.
                MainSetPasswordScreen(navigateToAuthStepScreen = {
                    navController.navigate(AuthStepDestination.instance.route + "/" + it)
                }) {
                    navController.popBackStack()
                }
            }

            composable(ActiveGoogleAuthenticatorDestination.instance.route) {
                ActiveGaScreen(
                    goMenu = navController::popBackStack
                )
            }

            composable(DeactivateGoogleAuthenticatorDestination.instance.route) {
                DeActivateGaScreen(
                    goMenu = navController::popBackStack
                )
            }

            // Every caller appends "/" plus a section to the base route, so the route always has
            // the sectionType segment. Navigating to the bare base route matches nothing here.
            composable(
                route = AuthStepDestination.instance.route + "/{sectionType}",
                arguments = listOf(navArgument("sectionType") { type = NavType.StringType }),
            ) {
                AuthStepScreen(
                    onBack = { navController.navigate(HomeDestination.instance.route) },
                    navigateToNextSection = { section ->
                        navController.navigate(AuthStepDestination.instance.route + "/" + section)
                    },
                )
            }

            composable(TradeAssetsDestination.instance.route) {
                TradeAssetsScreen(goMenu = navController::popBackStack)
            }

            composable(SavingMainDestination.instance.route) {
                SavingMainScreen(goMenu = navController::popBackStack)
            }

            composable(SavingDestination.instance.route) {
                SavingScreen(
                    goMenu = navController::popBackStack,
                    navigateToSavingCalculatorScreen = { navController.navigate(SavingCalculatorDestination.instance.route) },
                    navigateToWithdraw = {
                        navController.navigate(WithdrawDestination.instance.route)
                    },
                    navigateToDeposit = {
                        navController.navigate(DepositDestination.instance.route)
                    },
                    navigateToSavingFaqScreen = { navController.navigate(SavingFaqDestination.instance.route) },
                    navigateToSavingLiveScreen = { navController.navigate(SavingActivitiesDestination.instance.route) },
                )
            }
            composable(SavingActivitiesDestination.instance.route) {
                MySavingActivitiesScreen(
                    navigateToSavingLiveHistoryScreen = { navController.navigate(SavingActivitiesHistoryDestination.instance.route) },
                    goMenu = navController::popBackStack,
                )
            }
            composable(SavingActivitiesHistoryDestination.instance.route) {
                MySavingActivitiesHistoryScreen(goMenu = navController::popBackStack)
            }
            */
            // This destination can be opened from outside through the deep link as well as by
            // route. factor_number is not in the route string, so plain route navigations from
            // this graph never supply it.
            composable(
                route = DepositScreen.route,
                arguments = listOf(navArgument("factor_number") { type = NavType.StringType; nullable = true }),
                deepLinks = listOf(navDeepLink(FactorDeepLinkConfig)),
            ) {
                DepositRouteContent(navController, it)
            }
            composable(BankAccountsScreen.route) {
                BankAccountsRouteContent(navController).invoke(this, it)
            }
            composable(AddCardAccountScreen.route) {
                AddCardAccountRouteContent(navController).invoke(this, it)
            }
            composable(AddShebaAccountScreen.route) {
                AddShebaAccountRouteContent(navController).invoke(this, it)
            }
            composable(WithdrawScreen.route) {
                WithdrawComposable(navController).invoke(this, it)
            }
            composable(CollateralScreen.route) {
                CollateralRouteContent(navController).invoke(this, it)
            }
            composable(
                route = WithdrawDepositHistoryScreen.route + "/{type}",
                arguments = listOf(navArgument("type") { type = NavType.StringType }),
            ) {
                WithdrawDepositHistoryRoute(navController).invoke(this, it)
            }
            composable(WalletScreen.route, content = mainWalletDestination(navController))
            composable(MarketScreen.route) {
                MarketScreenComposable(navController).invoke(this, it)
            }
            composable(
                route = TradeScreen.route + "/{tradeSide}/{symbol}",
                arguments = listOf(
                    navArgument("tradeSide") { type = NavType.StringType },
                    navArgument("symbol") { type = NavType.StringType }
                ),
            ) {
                OpenOrdersComposable(navController, navigateToAuthNav).invoke(this, it)
            }
            composable(HistoryScreen.route) {
                HistoryRouteContent(navController).invoke(this, it)
            }
            composable(AccountScreen.route) {
                ProfileNavContent(navController, navigateToAuthNav)
            }
            composable(BiometricScreen.route) {
                FingerprintRouteContent(navController).invoke(this, it)
            }
            // Callers must put title before url in the path. A url with an unencoded "/" adds
            // segments and will not match.
            composable(
                route = WebViewScreen.route + "/{title}/{url}",
                arguments = listOf(
                    navArgument("url") { type = NavType.StringType },
                    navArgument("title") { type = NavType.StringType }),
                content = mainWebviewDestination(navController),
            )
            composable(WebViewScreen2.route, content = MainNavGraphLambda1.content)
            composable(ActivityMessagesScreen.route) {
                ActivityMessagesRouteContent(navController).invoke(this, it)
            }
            // The route suffix and the argument name both come from one route object. The name
            // given to navArgument must be the placeholder used in subtitle.
            composable(
                route = SymbolDetailScreen.route + SymbolDetailScreen.subtitle,
                arguments = listOf(navArgument(SymbolDetailScreen.title) { type = NavType.StringType }),
            ) {
                SymbolDetailComposable(navController).invoke(this, it)
            }
            // Leaving Referral pops back to the caller (home).
            composable(ReferralScreen.route, content = mainReferralDestination(navController))
        }
    }
}
