/*
 * Feeds Result values into one of two MutableStateFlow fields of a PersonalInformationViewModel,
 * chosen by variant. Variant 0 writes deleteSessionState; on Success it first calls getSessions
 * and then publishes OutcomeSuccess wrapping the username given at construction. Other variants
 * write the user profile state, publishing OutcomeSuccess for a non-null User and OutcomeIdle for
 * null. Both branches map Loading to OutcomeLoading and Error to OutcomeError with exception and
 * code. Any other Result subtype throws NoWhenBranchMatchedException.
 */
package com.milarex.neobroker.ui.profile.profileBasicInformation.personalinfromation;

import com.qualavia.common.model.user.User;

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
import kotlinx.coroutines.flow.MutableStateFlow;

public final class PersonalInformationCollector implements FlowCollector {
   // 0 handles session deletion results, any other value handles the user profile.
   public final int variant;
   public final PersonalInformationViewModel $owner;
   /**
    * Held as Object and cast to String only when a deletion succeeds, so a non-String value throws
    * ClassCastException at that point.
    */
   public final Object $username$delegate;

   public PersonalInformationCollector(PersonalInformationViewModel owner, Object username, int variant) {
      this.variant = variant;
      this.$owner = owner;
      this.$username$delegate = username;
   }

   @Override
   public final Object emit(Object value, Continuation continuation) {
      switch (this.variant) {
         case 0: {
            Result result = (Result) value;
            PersonalInformationViewModel owner = this.$owner;
            MutableStateFlow deleteSessionState = owner.getDeleteSessionState();
            Outcome outcome;
            if (result instanceof Loading) {
               outcome = OutcomeLoading.INSTANCE;
            } else if (result instanceof Success) {
               // Reload the session list after a successful deletion.
               owner.getSessions();
               Void data = (Void) ((Success) result).getData();
               String username = (String) this.$username$delegate;
               // Both arms build OutcomeSuccess(username), so the published outcome is the same
               // whether or not the Void payload is null.
               outcome = data != null ? new OutcomeSuccess(username) : new OutcomeSuccess(username);
            } else {
               if (!(result instanceof Error)) {
                  throw new NoWhenBranchMatchedException();
               }
               Error error = (Error) result;
               outcome = new OutcomeError(error.getException(), error.getErrorCode(), null);
            }
            // Written only after getSessions has been called, so on Success the session reload is
            // requested before observers see the deletion outcome.
            deleteSessionState.setValue(outcome);
            return Unit.INSTANCE;
         }
         default: {
            Result result = (Result) value;
            MutableStateFlow userProfileState = this.$owner.getUserProfileState();
            Outcome outcome;
            if (result instanceof Success) {
               User user = (User) ((Success) result).getData();
               // A null User is published as OutcomeIdle, not as a success; a payload of another
               // type throws ClassCastException.
               outcome = user != null ? new OutcomeSuccess(user) : OutcomeIdle.INSTANCE;
            } else if (result instanceof Loading) {
               outcome = OutcomeLoading.INSTANCE;
            } else {
               if (!(result instanceof Error)) {
                  throw new NoWhenBranchMatchedException();
               }
               Error error = (Error) result;
               outcome = new OutcomeError(error.getException(), error.getErrorCode(), null);
            }
            userProfileState.setValue(outcome);
            return Unit.INSTANCE;
         }
      }
   }
}
