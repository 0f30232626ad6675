/*
 * Returns the referral screen body as a composable that takes padding. The body holds a 40dp
 * spacer, a ReferralHistoryView fed from the shared state holders, and a bottom button that calls
 * openCreateReferralBottomSheet. It also shows a ModalBottomSheet while
 * showCreateReferralBottomSheet is true. The lambda reads the holders' values, so the body
 * recomposes when they change.
 */
package com.milarex.neobroker.ui.referral

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.qualavia.referral.model.YourReferralAccount
import com.milarex.neobroker.components.MilarexButton
import com.milarex.neobroker.ui.theme.custom.LocalCustomColors
import kotlinx.collections.immutable.ImmutableList

/**
 * This is a plain function, not a composable: the caller passes its state holders once and gets
 * back a lambda that reads them on every composition.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal fun ParallaxEffectContent(
    dataList: MutableState<YourReferralAccount?>,
    pagerState: PagerState,
    tabData: ImmutableList<String>,
    tradeShare: MutableState<Int>,
    numberOfAvailableReferrals: MutableState<Int>,
    totalOfAvailableReferrals: MutableState<Int>,
    tabSelectedIndex: MutableIntState,
    openQRScreen: (url: String) -> Unit,
    openCreateReferralBottomSheet: () -> Unit,
    showCreateReferralBottomSheet: MutableState<Boolean>,
    sheetState: SheetState,
    refreshList: () -> Unit,
): @Composable (PaddingValues) -> Unit = { paddingValues ->
    Box(modifier = Modifier.fillMaxSize()) {
        // The button is drawn after this Column in the same Box, so it overlaps the bottom of the
        // list.
        Column(modifier = Modifier.fillMaxWidth()) {
            Spacer(modifier = Modifier.height(40.dp))
            // Reads the state values once per composition, so each of them is observed.
            ReferralHistoryView(
                dataList.value,
                tradeShare.value, numberOfAvailableReferrals.value,
                totalOfAvailableReferrals.value, pagerState,
                tabSelectedIndex.intValue, tabData,
                remember { ParallaxEffectOpenQrCallback(openQRScreen) }
            )
        }
        // The click wrapper is remembered without a key, so it keeps the callback passed at the
        // first composition.
        MilarexButton(
            modifier = Modifier.fillMaxWidth().padding(all = 20.dp).align(Alignment.BottomEnd),
            text = stringResource(2131886283),
            onClick = remember { ParallaxEffectCreateReferralClick(openCreateReferralBottomSheet) },
        )
    }
    if (showCreateReferralBottomSheet.value) {
        // The sheet needs an account for its commission rate. While dataList is null the flag can
        // be true, yet nothing shows until an account arrives.
        val account = dataList.value
        if (account != null) {
            // This is read in composable scope, where CompositionLocal lookups work, and passed on
            // as the sheet's container colour.
            val sheetColor = LocalCustomColors.current.surfaceBackground
            // Dismissing clears the flag, which removes this sheet on the next recomposition.
            ModalBottomSheet(
                onDismissRequest = remember { ParallaxEffectHideCreateSheet(showCreateReferralBottomSheet) },
                sheetState = sheetState,
                containerColor = sheetColor,
                content = ParallaxEffectCreateReferralSheetContent(account, refreshList, showCreateReferralBottomSheet)
            )
        }
    }
}
