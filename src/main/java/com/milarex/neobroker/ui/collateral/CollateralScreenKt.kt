/*
 * Hosts the collateral screen. It takes a CollateralHistoryViewModel from Hilt by default and
 * copies that model's result into local Compose state. It then passes this state, the sheet state
 * and the dialog flag to CollateralScreenContent inside a full-size Scaffold. The result is copied
 * only while isResultHandled is false.
 */
package com.milarex.neobroker.ui.collateral

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import app.state.Outcome

import com.milarex.neobroker.ui.collateral.collateralhistory.CollateralHistoryViewModel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CollateralScreen(
    navController: NavController,
    viewModel: CollateralHistoryViewModel = hiltViewModel(),
) {
    // With skipPartiallyExpanded set to true, the bottom sheet moves only between hidden and fully
    // expanded, with no half-open stop.
    val sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    var resultState by remember { mutableStateOf<Outcome?>(null) }
    var isResultHandled by remember { mutableStateOf(false) }
    val showVerifyDialog = remember { mutableStateOf(false) }

    // The latest result is only picked up until it has been handled
    if (!isResultHandled) {
        val result = viewModel.result
        // The effect is keyed on result, so it reruns and reassigns resultState only when the view
        // model exposes a different value. Recomposing with the same value leaves the state alone.
        LaunchedEffect(result) {
            resultState = result
        }
    }
    Scaffold(
        modifier = Modifier.fillMaxSize(),
    ) {
        CollateralScreenContent(
            navController = navController,
            resultState = resultState,
            sheetState = sheetState,
            isResultHandled = isResultHandled,
            showVerifyDialog = showVerifyDialog.value,
        )
    }
}
