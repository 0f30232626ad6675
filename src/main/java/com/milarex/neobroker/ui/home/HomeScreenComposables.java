/*
 * Holds four a_2 values built once when the class loads, each from an integer key, false and the
 * INSTANCE of one ComposableSingletons$HomeScreenKt lambda class, so every use shares the same
 * object.
 */
package com.milarex.neobroker.ui.home;

import androidx.compose.runtime.internal.a_2;

public final class HomeScreenComposables {

    public static final HomeScreenComposables INSTANCE = new HomeScreenComposables();

    public static final a_2 lambda1 = new a_2(-1310643043, false, ComposableSingletons$HomeScreenKt$lambda_1$1.INSTANCE);

    public static final a_2 lambda2 = new a_2(1294576469, false, ComposableSingletons$HomeScreenKt$lambda_2$1.INSTANCE);

    public static final a_2 lambda3 = new a_2(2131972158, false, ComposableSingletons$HomeScreenKt$lambda_3$1.INSTANCE);

    public static final a_2 lambda4 = new a_2(-1915721393, false, ComposableSingletons$HomeScreenKt$lambda_4$1.INSTANCE);
}
