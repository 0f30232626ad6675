package com.milarex.neobroker.ui.bankaccounts;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.lifecycle.ViewModel;

import javax.inject.Inject;

/**
 * Keeps separate refresh flags for the card and Sheba lists as Compose snapshot state.
 */
public final class BankAccountsViewModel extends ViewModel {
    public final MutableState<Boolean> isCardsListNeedToUpdate;
    public final MutableState<Boolean> isShebaListNeedToUpdate;

    @Inject
    public BankAccountsViewModel() {
        // Both flags start false, so no list asks for a refresh until an update begins.
        Boolean boolValueOf = Boolean.FALSE;
        this.isCardsListNeedToUpdate = SnapshotStateKt.mutableStateOf(boolValueOf, SnapshotStateKt.structuralEqualityPolicy());
        this.isShebaListNeedToUpdate = SnapshotStateKt.mutableStateOf(boolValueOf, SnapshotStateKt.structuralEqualityPolicy());
    }

    public final void updateListOfCards() {
        // Work runs in viewModelScope, which is cancelled when this view model is cleared.
        BankAccountsViewModelUpdateListOfCardsKt.updateListOfCards(this, true);
    }

    public final void updateListOfSheba() {
        BankAccountsViewModelUpdateListOfShebaKt.updateListOfSheba(this, true);
    }
}
