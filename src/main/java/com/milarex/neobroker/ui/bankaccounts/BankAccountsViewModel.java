package com.milarex.neobroker.ui.bankaccounts;

import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.compose.runtime.Z_2;
import androidx.compose.runtime.u_2;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import javax.inject.Inject;

import kotlinx.coroutines.J_2;

/**
 * Keeps separate loading flags for cards and Sheba as Compose snapshot state.
 */
public final class BankAccountsViewModel extends ViewModel {
    public final ParcelableSnapshotMutableState isLoadingCards;
    public final ParcelableSnapshotMutableState isLoadingSheba;

    @Inject
    public BankAccountsViewModel() {
        // Both flags start false, so nothing shows as loading until an update begins.
        Boolean boolValueOf = Boolean.FALSE;
        this.isLoadingCards = u_2.E(boolValueOf, Z_2.e);
        this.isLoadingSheba = u_2.E(boolValueOf, Z_2.e);
    }

    public final void updateListOfCards() {
        // Work runs in viewModelScope, which is cancelled when this view model is cleared.
        J_2.C(ViewModelKt.getViewModelScope(this), null, null, new BankAccountsViewModel$updateListOfCards$1(this, true, null), 3);
    }

    public final void updateListOfSheba() {
        J_2.C(ViewModelKt.getViewModelScope(this), null, null, new BankAccountsViewModel$updateListOfSheba$1(this, true, null), 3);
    }
}
