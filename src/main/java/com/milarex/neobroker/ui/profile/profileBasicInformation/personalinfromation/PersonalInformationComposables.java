/*
 * Builds five ComposableLambdaImpl objects once, in the static initializer, each wrapping the
 * matching lambda singleton of the personal information screen. Each gets its own fixed key, and
 * tracking is off for all five. Callers read lambda1 to lambda5 as static final fields, so each
 * one is shared by every composition instead of being created again.
 */
package com.milarex.neobroker.ui.profile.profileBasicInformation.personalinfromation;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class PersonalInformationComposables {
   public static final PersonalInformationComposables INSTANCE = new PersonalInformationComposables();
   public static final ComposableLambdaImpl lambda1;
   public static final ComposableLambdaImpl lambda2;
   public static final ComposableLambdaImpl lambda3;
   public static final ComposableLambdaImpl lambda4;
   public static final ComposableLambdaImpl lambda5;

   static {
      // Each block is taken from its class's INSTANCE field, and the five integer keys all differ
      // from one another.
      ComposableSingletons$PersonalInformationScreenKt$lambda_1$1 block1 = ComposableSingletons$PersonalInformationScreenKt$lambda_1$1.INSTANCE;
      lambda1 = new ComposableLambdaImpl(1220798052, false, block1);
      ComposableSingletons$PersonalInformationScreenKt$lambda_2$1 block2 = ComposableSingletons$PersonalInformationScreenKt$lambda_2$1.INSTANCE;
      lambda2 = new ComposableLambdaImpl(2083623152, false, block2);
      ComposableSingletons$PersonalInformationScreenKt$lambda_3$1 block3 = ComposableSingletons$PersonalInformationScreenKt$lambda_3$1.INSTANCE;
      lambda3 = new ComposableLambdaImpl(195955493, false, block3);
      ComposableSingletons$PersonalInformationScreenKt$lambda_4$1 block4 = ComposableSingletons$PersonalInformationScreenKt$lambda_4$1.INSTANCE;
      lambda4 = new ComposableLambdaImpl(95263374, false, block4);
      ComposableSingletons$PersonalInformationScreenKt$lambda_5$1 block5 = ComposableSingletons$PersonalInformationScreenKt$lambda_5$1.INSTANCE;
      lambda5 = new ComposableLambdaImpl(579900205, false, block5);
   }
}
