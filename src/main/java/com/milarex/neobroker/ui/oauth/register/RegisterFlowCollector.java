/*
 * Converts each emitted Result into an Outcome and writes it into a MutableStateFlow owned by a
 * RegisterViewModel, with variant choosing the flow and the payload type. Loading becomes
 * OutcomeLoading and Error becomes OutcomeError with its exception and error code. Success becomes
 * OutcomeSuccess when the data is non-null and OutcomeIdle when it is null. Any other Result
 * subtype throws NoWhenBranchMatchedException. emit never suspends and returns Unit once the flow
 * has been written.
 */
package com.milarex.neobroker.ui.oauth.register;

import com.qualavia.auth.model.ImportantLoginResponse;
import com.qualavia.user.model.Challenge;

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

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Maps register Results to Outcomes on the owning view model: login responses go to eventState,
 * challenges to uiState.
 */
public final class RegisterFlowCollector implements FlowCollector {
   // 0 maps login responses, any other value maps challenges.
   public final int variant;
   /**
    * The view model whose eventState and uiState getters are called on every emission, so the
    * flows are looked up per call rather than cached.
    */
   public final RegisterViewModel $owner;
   public final CoroutineScope $stateSink;

   public RegisterFlowCollector(RegisterViewModel owner, CoroutineScope stateSink, int variant) {
      this.variant = variant;
      this.$owner = owner;
      this.$stateSink = stateSink;
   }

   @Override
   public final Object emit(Object value, Continuation continuation) {
      switch (this.variant) {
         case 0: {
            Result result = (Result) value;
            MutableStateFlow eventState = this.$owner.getEventState();
            Outcome outcome;
            if (result instanceof Loading) {
               outcome = OutcomeLoading.INSTANCE;
            } else if (result instanceof Success) {
               // The payload is cast to ImportantLoginResponse, so a Success carrying another type
               // throws ClassCastException before any state is written.
               ImportantLoginResponse data = (ImportantLoginResponse) ((Success) result).getData();
               outcome = data != null ? new OutcomeSuccess(data) : OutcomeIdle.INSTANCE;
            } else {
               if (!(result instanceof Error)) {
                  throw new NoWhenBranchMatchedException();
               }

               Error e = (Error) result;
               // Example: an Error with exception e and code c produces OutcomeError(e, c, null);
               // the third slot is always null in this collector.
               outcome = new OutcomeError(e.getException(), e.getErrorCode(), null);
            }

            // MutableStateFlow keeps only the latest value and skips values equal to the current
            // one, so publishing OutcomeLoading.INSTANCE twice in a row notifies collectors once.
            eventState.setValue(outcome);
            return Unit.INSTANCE;
         }
         // Case 1 and default both write uiState with the same mapping; keep them in step
         // when editing.
         case 1: {
            Result result = (Result) value;
            MutableStateFlow challengeState = this.$owner.getUiState();
            Outcome outcome;
            if (result instanceof Loading) {
               outcome = OutcomeLoading.INSTANCE;
            } else if (result instanceof Success) {
               // Here the payload is cast to Challenge instead. A null Challenge yields
               // OutcomeIdle rather than OutcomeSuccess, and a payload of another type throws
               // ClassCastException.
               Challenge data = (Challenge) ((Success) result).getData();
               outcome = data != null ? new OutcomeSuccess(data) : OutcomeIdle.INSTANCE;
            } else {
               if (!(result instanceof Error)) {
                  throw new NoWhenBranchMatchedException();
               }

               Error e = (Error) result;
               outcome = new OutcomeError(e.getException(), e.getErrorCode(), null);
            }

            challengeState.setValue(outcome);
            return Unit.INSTANCE;
         }
         default: {
            Result result = (Result) value;
            MutableStateFlow challengeState = this.$owner.getUiState();
            Outcome outcome;
            if (result instanceof Loading) {
               outcome = OutcomeLoading.INSTANCE;
            } else if (result instanceof Success) {
               Challenge data = (Challenge) ((Success) result).getData();
               outcome = data != null ? new OutcomeSuccess(data) : OutcomeIdle.INSTANCE;
            } else {
               if (!(result instanceof Error)) {
                  throw new NoWhenBranchMatchedException();
               }

               Error e = (Error) result;
               outcome = new OutcomeError(e.getException(), e.getErrorCode(), null);
            }

            challengeState.setValue(outcome);
            return Unit.INSTANCE;
         }
      }
   }
}
