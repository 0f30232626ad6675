/*
 * A Compose disposable-effect result for the profile screen whose dispose does nothing.
 */
package com.milarex.neobroker.ui.profile;

import androidx.compose.runtime.DisposableEffectResult;

public final class ProfileNoOpDisposable implements DisposableEffectResult {
   @Override
   public void dispose() {
   }
}
