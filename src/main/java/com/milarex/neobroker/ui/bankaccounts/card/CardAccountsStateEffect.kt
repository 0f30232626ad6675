/*
 * Copies each new card-list Outcome into screen state. The effect restarts whenever
 * cardAccountsState changes, then writes the list, the empty-list flag or the error to show.
 */
package com.milarex.neobroker.ui.bankaccounts.card

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import com.qualavia.bcclient.model.TetherLandCard
import app.state.OutcomeError
import app.state.OutcomeIdle
import app.state.OutcomeSuccess
import app.state.Outcome

@Composable
internal fun CardAccountsStateEffect(
    cardAccountsState: Outcome<List<TetherLandCard>>,
    cardList: MutableState<List<TetherLandCard>>,
    isShowEmptyList: MutableState<Boolean>,
    toastMessage: MutableState<Throwable?>
) {
    LaunchedEffect(cardAccountsState) {
        when (cardAccountsState) {
            is OutcomeSuccess -> {
                // A success hides the empty view even when data is an empty list; only OutcomeIdle
                // turns it on.
                cardList.value = cardAccountsState.data
                isShowEmptyList.value = false
            }

            is OutcomeError -> {
                // An error leaves cardList and isShowEmptyList as they were.
                toastMessage.value = cardAccountsState.exception
            }

            is OutcomeIdle -> {
                isShowEmptyList.value = true
            }

            else -> {
                /*no-op*/
            }
        }
    }
}
