/*
 * Gives the bank-account sheba screen a DisposableEffectResult whose dispose does nothing, so
 * leaving the effect releases nothing.
 */
package com.milarex.neobroker.ui.bankaccounts.sheba;

import androidx.compose.runtime.DisposableEffectResult;

public final class ShebaDisposableResult implements DisposableEffectResult {
    @Override
    public final void dispose() {
    }
}
