package com.milarex.neobroker.ui.collateral

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import app.state.Outcome
import com.milarex.neobroker.R
import com.milarex.neobroker.components.MilarexToolbar
import com.milarex.neobroker.ui.collateral.collateralhistory.CollateralHistoryScreen
import com.milarex.neobroker.ui.collateral.subscribecollateral.SubscribeCollateralScreen
import com.milarex.neobroker.ui.theme.custom.LocalCustomIcons

/**
 * The collateral page that CollateralScreen lays out: the subscribe form above the history. The
 * history is drawn afresh, and so loads again, after a collateral is added. The history and the
 * form open their own sheets, so the result and sheet arguments are not read here.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CollateralScreenContent(
    navController: NavController,
    resultState: Outcome?,
    sheetState: SheetState,
    isResultHandled: Boolean,
    showVerifyDialog: Boolean,
) {
    var historyVersion by remember { mutableIntStateOf(0) }
    Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        MilarexToolbar(
            title = stringResource(R.string.collateral),
            backIcon = LocalCustomIcons.current.icAcmeBack,
            onBackClicked = { navController.popBackStack() },
        )
        SubscribeCollateralScreen(navController = navController) { isAdded ->
            if (isAdded) historyVersion++
        }
        key(historyVersion) {
            CollateralHistoryScreen(showCollateralData = true)
        }
    }
}
