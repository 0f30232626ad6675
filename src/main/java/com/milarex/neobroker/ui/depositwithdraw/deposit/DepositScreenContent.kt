/*
 * Draws the deposit form from values and callbacks passed in by the caller; the only state kept
 * here is whether the receipt was closed. The amount field reports edits through
 * onDepositValueChanged and the card spinner through onCardSelected. The caller feeds depositValue
 * and selectedCard back in, and those two values gate the button. The receipt sheet appears when
 * rialInfoReceived is true and the first entry of accountsList holds a DepositRialInfoResponse.
 */
package com.milarex.neobroker.ui.depositwithdraw.deposit

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.milarex.neobroker.ui.depositwithdraw.states.BottomSheetReceipt
import com.milarex.neobroker.ui.theme.custom.LocalCustomIcons
import com.qualavia.bcclient.model.DepositRialInfoResponse
import com.qualavia.bcclient.model.TransactionType
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.milarex.neobroker.R
import com.milarex.neobroker.components.MilarexButton
import com.milarex.neobroker.components.MilarexOutlineTextField
import com.milarex.neobroker.components.MilarexSmallTextSecondary
import com.milarex.neobroker.components.MilarexToolbar
import com.milarex.neobroker.components.MilarexToolbarState
import com.milarex.neobroker.ui.bankaccounts.AccountTypes
import com.milarex.neobroker.ui.depositwithdraw.AccountSpinner
import com.qualavia.bcclient.model.TetherLandCard

/**
 * The deposit form: toolbar with the history link, the amount, the source card and the deposit
 * button, which is enabled once an amount is typed and a card is chosen.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DepositScreenContent(
    paddingValues: PaddingValues,
    onBackButtonClicked: () -> Unit,
    navigateToDepositHistory: () -> Unit,
    sheetState: SheetState,
    depositValue: String,
    onDepositValueChanged: (String) -> Unit,
    navigateToAddCardAccount: () -> Unit,
    navigateToAddShebaAccount: () -> Unit,
    accountAdapterList: List<Pair<String, Any>>,
    depositErrorState: String?,
    shebaIban: String?,
    tempRial: String,
    depositAmount: String,
    depositSuccessState: Boolean,
    depositRialPressed: () -> Unit,
    rialInfoReceived: Boolean,
    accountsList: List<Pair<String, Any>>,
    selectedCard: TetherLandCard?,
    onCardSelected: (TetherLandCard) -> Unit
) {
    // paddingValues is applied before fillMaxSize, so the content fills the space inside those
    // insets.
    Column(modifier = Modifier.padding(paddingValues).fillMaxSize()) {
        MilarexToolbar(
            MilarexToolbarState(
                title = stringResource(R.string.deposit),
                onBackButtonClicked = onBackButtonClicked,
                endIconText = stringResource(R.string.deposit_status),
                onFirstIconClicked = navigateToDepositHistory
            )
        )
        Column(modifier = Modifier.padding(horizontal = 20.dp)) {
            // Edits go out only through onDepositValueChanged. The button's enabled check reads
            // depositValue as passed back by the caller.
            MilarexOutlineTextField(
                modifier = Modifier.fillMaxWidth().padding(top = 24.dp),
                text = stringResource(R.string.amount),
                onValueChange = onDepositValueChanged
            )
            // A null error shows nothing; otherwise the text appears under the amount in the
            // secondary colour.
            depositErrorState?.let { MilarexSmallTextSecondary(text = it) }
            // Each pair's second is cast to TetherLandCard, so every entry in accountAdapterList
            // must hold one or the map throws a ClassCastException. Adding a CARD opens the
            // add-card screen, and any other type opens the add-Sheba screen.
            AccountSpinner(
                modifier = Modifier.padding(top = 24.dp),
                type = AccountTypes.CARD,
                items = accountAdapterList.map { it.second as TetherLandCard },
                hint = stringResource(R.string.title_card),
                itemClicked = onCardSelected,
                addItemClicked = { type ->
                    if (type == AccountTypes.CARD) navigateToAddCardAccount() else navigateToAddShebaAccount()
                }
            )
            // For example, a depositValue of "500" with no card chosen keeps the button disabled,
            // and so does a chosen card with an empty amount.
            MilarexButton(
                modifier = Modifier.fillMaxWidth().padding(top = 32.dp),
                text = stringResource(R.string.deposit),
                enabled = depositValue.isNotEmpty() && selectedCard != null,
                onClick = depositRialPressed
            )
        }
        // The gateway's result, read back through the factor_number deep link.
        var receiptClosed by remember { mutableStateOf(false) }
        (accountsList.firstOrNull()?.second as? DepositRialInfoResponse)?.takeIf { rialInfoReceived && !receiptClosed }?.let { info ->
            ModalBottomSheet(onDismissRequest = { receiptClosed = true }, sheetState = sheetState) {
                // receiptClosed is remembered without a key, so once the receipt is closed it
                // stays hidden for this composition even if rialInfoReceived stays true or new
                // info arrives. The success icon appears only when status equals "success"
                // exactly; any other value gets the failed icon. The title shows the raw status
                // string.
                BottomSheetReceipt(
                    if (info.status == "success") LocalCustomIcons.current.icAcmeSuccessReceipt else LocalCustomIcons.current.icAcmeFailedReceipt,
                    depositRialInfoResponse = info,
                    type = TransactionType.DEPOSIT,
                    title = info.status,
                    onClose = { receiptClosed = true }
                )
            }
        }
    }
}
