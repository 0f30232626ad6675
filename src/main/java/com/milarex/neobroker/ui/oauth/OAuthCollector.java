/*
 * Maps upstream results into Outcome values on one of two view models, with the constructor used
 * fixing the kind. The (AuthStepViewModel, int) constructor sets kind 0: login results go to
 * importantLoginState, and a non-null response is paired with userId. The (int, ReferralViewModel)
 * constructor sets kind 1: each element is a Pair of two Results, a CashbackSummery and an Integer
 * count, which are merged into a YourReferralAccount on referralListState. The viewModel field is
 * cast according to kind, so the constructors keep kind and view model type matched.
 */
package com.milarex.neobroker.ui.oauth;

import androidx.lifecycle.ViewModel;

import com.qualavia.accounting.model.CashbackSummery;
import com.qualavia.auth.model.ImportantLoginResponse;
import com.qualavia.referral.model.YourReferralAccount;
import com.milarex.neobroker.ui.referral.ReferralViewModel;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

import app.state.Error;
import app.state.Loading;
import app.state.Outcome;
import app.state.OutcomeError;
import app.state.OutcomeIdle;
import app.state.OutcomeLoading;
import app.state.OutcomeSuccess;
import app.state.Result;
import app.state.Success;

public final class OAuthCollector implements FlowCollector {
    // 0 collects the important-login result, 1 the combined referral results
    public final int kind;
    /**
     * User id carried into the login Pair and into the built referral account.
     */
    public final int userId;
    /**
     * Stored as the common ViewModel type; emit casts it to AuthStepViewModel for kind 0 and
     * ReferralViewModel otherwise.
     */
    public final ViewModel viewModel;

    /**
     * Always sets kind 1; the (int, view model) argument order is what tells this overload apart
     * from the login one.
     */
    public OAuthCollector(int i, ReferralViewModel referralViewModel) {
        this.kind = 1;
        this.userId = i;
        this.viewModel = referralViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Outcome outcome;
        switch (this.kind) {
            case 0:
                Result oneOf = (Result) obj;
                MutableStateFlow<Outcome> mutableStateFlow = ((AuthStepViewModel) this.viewModel).getImportantLoginState();
                if (oneOf instanceof Loading) {
                    outcome = OutcomeLoading.INSTANCE;
                } else if (oneOf instanceof Success) {
                    ImportantLoginResponse importantLoginResponse = (ImportantLoginResponse) ((Success) oneOf).getData();
                    if (importantLoginResponse != null) {
                        // Pairing the response with userId lets the observer tell which user the
                        // login result belongs to.
                        Pair pair = new Pair(Integer.valueOf(this.userId), importantLoginResponse);
                        outcome = new OutcomeSuccess(pair);
                    } else {
                        // A Success without a response maps to Idle, not to a success.
                        outcome = OutcomeIdle.INSTANCE;
                    }
                } else if (oneOf instanceof Error) {
                    Error error = (Error) oneOf;
                    outcome = new OutcomeError(error.getException(), error.getErrorCode(), null);
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                mutableStateFlow.setValue(outcome);
                return Unit.INSTANCE;
            default:
                // The pair's first Result holds the cashback summary and the second holds the
                // referral count.
                Pair pair2 = (Pair) obj;
                Result oneOf2 = (Result) pair2.getFirst();
                Result oneOf3 = (Result) pair2.getSecond();
                // A referral account is built only when both results are Success.
                if (oneOf2 instanceof Success) {
                    Success success = (Success) oneOf2;
                    if (oneOf3 instanceof Success) {
                        Integer num = (Integer) ((Success) oneOf3).getData();
                        // A null count becomes 0.
                        int intValue = num != null ? num.intValue() : 0;
                        CashbackSummery cashbackSummery = (CashbackSummery) success.getData();
                        // Example: userId 7, count 3 and a summary with total income 12.5 give
                        // YourReferralAccount(7, 3, 12.5, 1); a null summary gives 0.0 income.
                        YourReferralAccount yourReferralAccount = new YourReferralAccount(this.userId, intValue, cashbackSummery != null ? cashbackSummery.getTotalUsdtIncome() : 0.0d, 1);
                        OutcomeSuccess outcomeSuccess = new OutcomeSuccess(yourReferralAccount);
                        ReferralViewModel referralViewModel = (ReferralViewModel) this.viewModel;
                        referralViewModel.getReferralListState().setValue(outcomeSuccess);
                        return Unit.INSTANCE;
                    }
                }
                // An error in the count result takes priority: if both are Error, the count's
                // exception and code are reported.
                if (oneOf3 instanceof Error) {
                    Error error2 = (Error) oneOf3;
                    outcome = new OutcomeError(error2.getException(), error2.getErrorCode(), null);
                } else {
                    if (oneOf2 instanceof Error) {
                        Error error3 = (Error) oneOf2;
                        outcome = new OutcomeError(error3.getException(), error3.getErrorCode(), null);
                    } else {
                        // Any other mix, such as Success with Loading or Loading with Loading,
                        // shows as Loading; this path never throws.
                        outcome = OutcomeLoading.INSTANCE;
                    }
                }
                ReferralViewModel referralViewModel2 = (ReferralViewModel) this.viewModel;
                referralViewModel2.getReferralListState().setValue(outcome);
                return Unit.INSTANCE;
        }
    }

    /**
     * Always sets kind 0, so emit treats elements as single login Results.
     */
    public OAuthCollector(AuthStepViewModel authStepViewModel, int i) {
        this.kind = 0;
        this.viewModel = authStepViewModel;
        this.userId = i;
    }
}
