/*
 * Two Compose lambdas are built once at class load. Each wraps a singleton wallet-screen lambda
 * under a fixed integer key, and they are exposed as static fields.
 */
package com.milarex.neobroker.ui.wallet;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class WalletComposableSingletons {
    public static final WalletComposableSingletons instance = new WalletComposableSingletons();
	public static final ComposableLambdaImpl primaryComposable =
            new ComposableLambdaImpl(1333825553, false, ComposableSingletons$WalletScreenKt$lambda_1$1.INSTANCE);
	public static final ComposableLambdaImpl secondaryComposable =
            new ComposableLambdaImpl(1956276577, false, ComposableSingletons$WalletScreenKt$lambda_2$1.INSTANCE);
}
