/*
 * Listens to a flow of Result values and turns each Success or Error into a loginWithMobile call
 * on the LoginViewModel. It builds the call's arguments from three Compose MutableState holders.
 * The holders are read inside emit, so each call sees their values at the moment of the emission
 * rather than at construction. emit never suspends and returns Unit after the call.
 */
package com.milarex.neobroker.ui.oauth.login;

import androidx.compose.runtime.MutableState;

import app.state.Error;
import app.state.Loading;
import app.state.Result;
import app.state.Success;

import java.util.Objects;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import util.ComposeRememberKt;

public final class LoginResultCollector implements FlowCollector {
   public final MutableState $partOne$delegate;
   public final MutableState $partTwo$delegate;
   public final LoginViewModel $callback;
   public final MutableState $value$delegate;

   public LoginResultCollector(LoginViewModel callback, MutableState partOne, MutableState partTwo, MutableState value) {
      this.$callback = callback;
      this.$partOne$delegate = partOne;
      this.$partTwo$delegate = partTwo;
      this.$value$delegate = value;
   }

   @Override
   public final Object emit(Object value, Continuation continuation) {
      Result result = (Result) value;
      // Loading results are ignored; success and error both retry the mobile login.
      if (!(result instanceof Loading)) {
         if (result instanceof Success) {
            Success success = (Success) result;
            Objects.toString(success.data);
            // The first argument is ComposeRememberKt.concat applied to partOne, a hyphen and
            // partTwo. The third is the Success data cast to String, so a non-String payload
            // throws ClassCastException here before loginWithMobile runs.
            this.$callback.loginWithMobile(
                  ComposeRememberKt.concat((String) this.$partOne$delegate.getValue(), "-", (String) this.$partTwo$delegate.getValue()),
                  (String) this.$value$delegate.getValue(),
                  (String) success.data);
         } else if (result instanceof Error) {
            String exception = ((Error) result).exception;
            // The Error path sends the same first two arguments, with null in place of the
            // payload.
            this.$callback.loginWithMobile(
                  ComposeRememberKt.concat((String) this.$partOne$delegate.getValue(), "-", (String) this.$partTwo$delegate.getValue()),
                  (String) this.$value$delegate.getValue(),
                  null);
         }
      }

      return Unit.INSTANCE;
   }
}
