/*
 * Holds one shared ComposableLambdaImpl, built once in the static initializer from the register
 * screen's lambda singleton under a fixed key with tracking turned off.
 */
package com.milarex.neobroker.ui.oauth.register;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class RegisterComposables {
   public static final RegisterComposables INSTANCE = new RegisterComposables();
   public static final ComposableLambdaImpl lambda1;

   static {
      ComposableSingletons$RegisterScreenKt$lambda_1$1 block = ComposableSingletons$RegisterScreenKt$lambda_1$1.INSTANCE;
      lambda1 = new ComposableLambdaImpl(-1166890845, false, block);
   }
}
