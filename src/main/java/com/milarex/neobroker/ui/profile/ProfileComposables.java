/*
 * Holds one shared ComposableLambdaImpl, created once in the static initializer from the profile
 * screen's lambda singleton under a fixed key with tracking off.
 */
package com.milarex.neobroker.ui.profile;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ProfileComposables {
   public static final ProfileComposables INSTANCE = new ProfileComposables();
   public static final ComposableLambdaImpl lambda1;

   static {
      ComposableSingletons$ProfileScreenKt$lambda_1$1 block = ComposableSingletons$ProfileScreenKt$lambda_1$1.INSTANCE;
      lambda1 = new ComposableLambdaImpl(-2123695317, false, block);
   }
}
