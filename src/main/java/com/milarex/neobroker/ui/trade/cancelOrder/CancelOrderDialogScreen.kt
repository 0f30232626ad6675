/*
 * Shows a panel asking the user to confirm cancelling one order, listing its type, price, quantity
 * and total from data, with a cancel button and a return button. The cancel button runs a click
 * action built from data and the ViewModel. Each new outcome in the ViewModel's state passes
 * through a LaunchedEffect, which sets the loading flag and may queue a message in inputText. The
 * end of the body shows any queued message as a toast and clears it. A success outcome also calls
 * onClose.
 */
package com.milarex.neobroker.ui.trade.cancelOrder

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import android.util.Log
import app.graphics.RectFUtils.formatNumber
import com.milarex.neobroker.R
import com.milarex.neobroker.ui.theme.custom.LocalCustomColors
import com.milarex.neobroker.components.MilarexButton
import com.milarex.neobroker.components.MilarexCircularProgressBar
import com.milarex.neobroker.components.MilarexMediumText
import com.milarex.neobroker.components.MilarexMediumTextSecondary
import com.milarex.neobroker.components.MilarexOutlineButton
import com.milarex.neobroker.showToast
import com.milarex.neobroker.ui.trade.confirmation.YourReferralAccountDetailItem
import app.state.OutcomeError as Failure
import app.state.OutcomeLoading as Loading
import app.state.OutcomeEmpty
import app.state.OutcomeSuccess

@Composable
fun CancelOrderDialogScreen(data: CancelOrderDialogData?, onClose: () -> Unit) {
    // hiltViewModel() scopes the instance to the nearest ViewModelStoreOwner, so the same state
    // object survives recomposition.
    val vm: CancelOrderViewModel = hiltViewModel()
    // Reading .value here subscribes this composable, so every new outcome recomposes the screen.
    val outcome = vm.state.value
    // Becomes true on Loading and false on Failure or Empty; a success outcome leaves it as is.
    var isLoading = remember { mutableStateOf(false) }
    // Holds a message waiting to be shown as a toast; the empty string means no message is
    // pending.
    val inputText = remember { mutableStateOf("") }
    // Remembered with the data and ViewModel as keys, so this lambda is rebuilt when a different
    // order is passed later.
    // The request runs in the ViewModel's scope, so it outlives recomposition. Its results go to
    // vm.state, which recomposes this screen and re-runs the effect below.
    val onCancelOrder = remember(data, vm) { CancelOrderClickAction(data, vm) }

    // Keyed on the outcome, so the effect restarts only when state holds a different value.
    LaunchedEffect(outcome) {
        when (outcome) {
            is OutcomeSuccess -> {
                // Only a String payload becomes a toast message; any other payload type closes the
                // dialog without one.
                when (val result = outcome.data) {
                    is String -> {
                        inputText.value = result
                    }
                }
                onClose()
            }
            is Failure -> {
                isLoading.value = false
                // A failure keeps the dialog open, brings back the cancel button and queues the
                // exception text as the message.
                inputText.value = outcome.exception
            }
            is Loading -> {
                isLoading.value = true
            }
            is OutcomeEmpty -> {
                isLoading.value = false
            }
            else -> {}
        }
    }

    // Re-runs with each new value of inputText, including the reset to empty, and logs it;
    // onDispose has nothing to release.
    DisposableEffect(inputText.value) {
        Log.d("callOrderLog", "input changed ${inputText.value}")
        onDispose { }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(LocalCustomColors.current.cardBackgroundDark, RectangleShape)
            .padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 24.dp)
            .navigationBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        MilarexMediumTextSecondary(
            modifier = Modifier
                .fillMaxWidth(),
            text = stringResource(R.string.str_order_cancel)
        )
        Spacer(modifier = Modifier.height(18.dp))
        MilarexMediumText(text = stringResource(R.string.str_are_you_cancel_order), modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp))
        Spacer(Modifier.height(8.dp))
        Box(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.surface, shape = RoundedCornerShape(8.dp))
                .padding(16.dp)
                .fillMaxWidth(),
        )
        {
            Column(modifier = Modifier.fillMaxWidth()) {
                YourReferralAccountDetailItem(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 10.dp, bottom = 8.dp),
                    title = stringResource(R.string.str_order_type),
                    detail = data?.orderTypeTranslate ?: ""
                )
                Spacer(Modifier.height(8.dp))
                // With null data each amount row reads the dash, a space and an empty asset name;
                // otherwise it shows the formatted number and the asset name joined by a space.
                YourReferralAccountDetailItem(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 10.dp, bottom = 8.dp),
                    title = stringResource(R.string.str_price),
                    detail = "${(data?.let { formatNumber(it.price) } ?: "--")} ${data?.symbolsItem?.quoteAssetTranslate ?: ""}"
                )
                Spacer(Modifier.height(8.dp))
                // Quantity carries the base asset name, while price and total carry the quote
                // asset name.
                YourReferralAccountDetailItem(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 10.dp, bottom = 8.dp),
                    title = stringResource(R.string.str_order_qty),
                    detail = "${(data?.let { formatNumber(it.amount) } ?: "--")} ${data?.symbolsItem?.baseAssetTranslate ?: ""}"
                )
                Spacer(Modifier.height(8.dp))
                YourReferralAccountDetailItem(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 10.dp, bottom = 8.dp),
                    title = stringResource(R.string.str_total),
                    detail = "${(data?.let { formatNumber(it.total) } ?: "--")} ${data?.symbolsItem?.quoteAssetTranslate ?: ""}"
                )
                Spacer(Modifier.height(8.dp))
            }
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The spinner replaces the cancel button while loading, so no second cancel can be
            // started until Failure or Empty clears the flag.
            if (isLoading.value) {
                MilarexCircularProgressBar()
            } else {
                // The 0.6 and 0.4 weights share the width left after the 8dp spacer; the spinner
                // has no weight, so during loading the return button takes all of that width.
                MilarexButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(0.6f),
                    text = stringResource(R.string.str_cancel_order),
                    onClick = onCancelOrder
                )
            }
            Spacer(Modifier.width(8.dp))
            MilarexOutlineButton(
                modifier = Modifier
                    .weight(0.4f),
                title = stringResource(R.string.str_return_back),
                onClick = onClose
            )
        }
    }

    // Runs during composition; clearing the text straight after the toast means the next
    // recomposition finds it empty and does not show the same message again.
    if (inputText.value.isNotEmpty()) {
        showToast(inputText.value)
        inputText.value = ""
    }
}
