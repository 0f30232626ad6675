/*
 * Translates each emitted Result into an Outcome and hands it to the loginState object of a
 * LoginViewModel through its k method. Loading becomes OutcomeLoading, and Error becomes
 * OutcomeError carrying its exception and error code. Success becomes OutcomeSuccess when the
 * ImportantLoginResponse is non-null and OutcomeIdle when it is null. Any other Result subtype
 * throws NoWhenBranchMatchedException. The variant set at construction picks the switch branch,
 * and the two branches run the same mapping, so every variant value behaves alike.
 */
package com.milarex.neobroker.ui.oauth.login;

import com.qualavia.auth.model.ImportantLoginResponse;

import app.state.Error;
import app.state.Loading;
import app.state.Outcome;
import app.state.OutcomeError;
import app.state.OutcomeIdle;
import app.state.OutcomeLoading;
import app.state.OutcomeSuccess;
import app.state.Result;
import app.state.Success;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.c1_2;

public final class LoginStateCollector2 implements FlowCollector {
   // Selects which of the (identical) collector bodies runs.
   public final int variant;
   /**
    * The view model whose loginState receives every mapped Outcome; it is read on each emission,
    * not cached.
    */
   public final LoginViewModel $target;

   public LoginStateCollector2(LoginViewModel target, int variant) {
      super();
      this.variant = variant;
      this.$target = target;
   }

   @Override
   public final Object emit(Object value, Continuation continuation) {
      switch (this.variant) {
         case 0: {
            Result result = (Result) value;
            c1_2 loginState = this.$target.loginState;
            Outcome outcome;
            if (result instanceof Loading) {
               outcome = OutcomeLoading.INSTANCE;
            } else if (result instanceof Success) {
               ImportantLoginResponse response = (ImportantLoginResponse) ((Success) result).data;
               // The payload is cast to ImportantLoginResponse, so a Success of another type
               // throws ClassCastException. A null response is published as OutcomeIdle, not as a
               // success.
               outcome = response != null ? new OutcomeSuccess(response) : OutcomeIdle.INSTANCE;
            } else {
               if (!(result instanceof Error)) {
                  // Result values other than Loading, Success and Error stop the collection with
                  // this exception, and loginState is left unchanged.
                  throw new NoWhenBranchMatchedException();
               }

               Error error = (Error) result;
               outcome = new OutcomeError(error.exception, error.errorCode, null, 4, null);
            }

            loginState.k(outcome);
            return Unit.INSTANCE;
         }
         default: {
            Result result = (Result) value;
            c1_2 loginState = this.$target.loginState;
            Outcome outcome;
            if (result instanceof Loading) {
               outcome = OutcomeLoading.INSTANCE;
            } else if (result instanceof Success) {
               ImportantLoginResponse response = (ImportantLoginResponse) ((Success) result).data;
               outcome = response != null ? new OutcomeSuccess(response) : OutcomeIdle.INSTANCE;
            } else {
               if (!(result instanceof Error)) {
                  throw new NoWhenBranchMatchedException();
               }

               Error error = (Error) result;
               outcome = new OutcomeError(error.exception, error.errorCode, null, 4, null);
            }

            loginState.k(outcome);
            return Unit.INSTANCE;
         }
      }
   }
}
