package com.milarex.neobroker.navigation.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.milarex.neobroker.extentions.urlEncode
import com.milarex.neobroker.ui.profile.activeGA.ActiveGAScreen

class Navigation7(
    private val navController: NavHostController,
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        index: Int
    ) {
        ActiveGAScreen(
            onBackClick = { navController.l() },
            composer = composer,
            onDownLoadBarcodeClick = {
                navController.navigate(
                    WebViewScreen.buildRoute(
                        "GA",
                        it.urlEncode()!!,
                    )
                )
            },
        )
    }
}
