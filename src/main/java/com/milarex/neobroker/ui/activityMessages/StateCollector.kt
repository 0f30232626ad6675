/*
 * Turns values emitted by a flow into UI outcome states held on a view model, so one collector
 * class serves several screens. The integer type decides both the cast applied to owner and the
 * state field that receives each result. Types 0 through 8 map a single Result, while any other
 * type expects a Pair of two Results and combines them. In each single-result case, Loading
 * becomes OutcomeLoading and Success with data becomes OutcomeSuccess. Success without data
 * becomes OutcomeIdle, and Error keeps its exception and error code. Each emission overwrites the
 * previous state value, so observers only see the latest outcome.
 */
package com.milarex.neobroker.ui.activityMessages

import androidx.lifecycle.ViewModel
import com.qualavia.bcclient.model.AddNewBankAccountResponse
import com.qualavia.common.model.user.UserInfo
import com.qualavia.exchange.model.AssetInfoInWallet
import com.qualavia.exchange.model.Portfolio
import com.qualavia.exchange.model.Ratio
import com.qualavia.saving.model.ConfirmRedemption
import com.qualavia.saving.model.SavingProfit
import com.qualavia.user.model.LoginFlow
import com.milarex.neobroker.ui.bankaccounts.addcard.AddCardViewModel
import com.milarex.neobroker.ui.bankaccounts.addsheba.AddShebaViewModel
import com.milarex.neobroker.ui.bankaccounts.card.BankCardAccountsViewModel
import com.milarex.neobroker.ui.bankaccounts.sheba.BankShebaAccountsViewModel
import com.milarex.neobroker.ui.oauth.AuthStepViewModel
import com.milarex.neobroker.ui.referral.ReferralViewModel
import com.milarex.neobroker.ui.saving.mysavingactivities.MySavingActivitiesViewModel
import com.milarex.neobroker.ui.saving.mysavingactivities.RedeemMySavingViewModel
import com.milarex.neobroker.ui.saving.savingMain.SavingMainScreenViewModel
import kotlinx.coroutines.flow.FlowCollector
import app.state.Error
import app.state.Loading
import app.state.OutcomeError
import app.state.OutcomeIdle
import app.state.OutcomeLoading
import app.state.OutcomeSuccess
import app.state.Result
import app.state.Success

/**
 * Maps emitted [Result]s onto the UI state of [owner]; [type] selects the view model and target state.
 * [arg] is only used by the savings case, where it holds the asset symbol.
 */
class StateCollector(
    val owner: ViewModel,
    val arg: Any?,
    val type: Int,
) : FlowCollector<Any> {
    /**
     * Runs once per collected value; if owner or value does not match the class the chosen type
     * casts to, the cast throws ClassCastException and the collection fails.
     */
    override suspend fun emit(value: Any) {
        // The branches differ only in the owner class and the state field they write.
        when (type) {
            // Unread-count state of the messages view model.
            0 -> {
                (owner as ActivityMessagesViewModel).unreadCountState.value =
                    when (val result = value as Result) {
                        is Loading -> OutcomeLoading
                        is Success -> result.data?.let { OutcomeSuccess(it) } ?: OutcomeIdle
                        is Error -> OutcomeError(result.exception, result.errorCode)
                    }
            }
            1 -> {
                (owner as AddCardViewModel).state.value =
                    when (val result = value as Result) {
                        is Loading -> OutcomeLoading
                        is Success -> result.data?.let { OutcomeSuccess(it) } ?: OutcomeIdle
                        is Error -> OutcomeError(result.exception, result.errorCode)
                    }
            }
            2 -> {
                (owner as AddShebaViewModel).uiState.value =
                    when (val result = value as Result) {
                        is Success -> result.data?.let { OutcomeSuccess(it) } ?: OutcomeIdle
                        is Loading -> OutcomeLoading
                        is Error -> OutcomeError(result.exception, result.errorCode)
                    }
            }
            // Deleting a card here and deleting a Sheba item in type 4 write to separate fields,
            // so one deletion outcome never replaces the other.
            3 -> {
                (owner as BankCardAccountsViewModel).deleteCardItemState.value =
                    when (val result = value as Result) {
                        is Success -> result.data?.let { OutcomeSuccess(it) } ?: OutcomeIdle
                        is Loading -> OutcomeLoading
                        is Error -> OutcomeError(result.exception, result.errorCode)
                    }
            }
            4 -> {
                (owner as BankShebaAccountsViewModel).deleteShebaItemState.value =
                    when (val result = value as Result) {
                        is Loading -> OutcomeLoading
                        is Success -> result.data?.let { OutcomeSuccess(it) } ?: OutcomeIdle
                        is Error -> OutcomeError(result.exception, result.errorCode)
                    }
            }
            // Verification state of the auth step view model.
            5 -> {
                (owner as AuthStepViewModel).verifyState.value =
                    when (val result = value as Result) {
                        is Loading -> OutcomeLoading
                        is Success -> result.data?.let { OutcomeSuccess(it) } ?: OutcomeIdle
                        is Error -> OutcomeError(result.exception, result.errorCode)
                    }
            }
            6 -> {
                (owner as ReferralViewModel).referralState.value =
                    when (val result = value as Result) {
                        is Success -> result.data?.let { OutcomeSuccess(it) } ?: OutcomeIdle
                        is Loading -> OutcomeLoading
                        is Error -> OutcomeError(result.exception, result.errorCode)
                    }
            }
            // Types 7 and 8 feed the savings activity list and the redemption screen respectively.
            7 -> {
                (owner as MySavingActivitiesViewModel).uiStateFlow.value =
                    when (val result = value as Result) {
                        is Loading -> OutcomeLoading
                        is Success -> result.data?.let { OutcomeSuccess(it) } ?: OutcomeIdle
                        is Error -> OutcomeError(result.exception, result.errorCode)
                    }
            }
            // Redemption state; a Success carrying null data sets it to idle rather than to
            // success.
            8 -> {
                (owner as RedeemMySavingViewModel).stateFlow.value =
                    when (val result = value as Result) {
                        is Success -> result.data?.let { OutcomeSuccess(it) } ?: OutcomeIdle
                        is Error -> OutcomeError(result.exception, result.errorCode)
                        is Loading -> OutcomeLoading
                    }
            }
            else -> {
                // The first element's data is read as a map of ratios keyed by string and the
                // second's as a portfolio.
                val result = value as Pair<Result, Result>
                val first = result.first
                val second = result.second
                (owner as SavingMainScreenViewModel).loadingState.value =
                    if (first is Success && second is Success) {
                        // The ratio key is the symbol in arg followed by IRR, so arg "BTC" looks
                        // up "BTCIRR"; a null map or a missing key leaves ratio null while success
                        // is still reported.
                        OutcomeSuccess(
                            AssetInfoInWallet(
                                ratio = (first.data as Map<String, Ratio>?)?.get("${arg as String}IRR"),
                                portfolio = second.data as Portfolio?,
                            ),
                        )
                    } else if (first is Loading || second is Loading) {
                        // Loading on either side takes priority over an error on the other, so
                        // first Error with second Loading still shows loading until both settle.
                        OutcomeLoading
                    } else if (first is Error) {
                        // When both results failed, only the first one's error is reported.
                        OutcomeError(first.exception, first.errorCode)
                    } else if (second is Error) {
                        OutcomeError(second.exception, second.errorCode)
                    } else {
                        OutcomeLoading
                    }
            }
        }
    }
}
