package com.milarex.neobroker.ui.saving.savingCalculator;

import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.compose.runtime.Z_2;
import androidx.compose.runtime.u_2;
import androidx.lifecycle.ViewModel;

import util.StringHelper;

import javax.inject.Inject;

public final class SavingCalculatorViewModel extends ViewModel {
    public final ParcelableSnapshotMutableState amountText$delegate;
    public final ParcelableSnapshotMutableState primaryItems$delegate;
    public final ParcelableSnapshotMutableState secondaryItems$delegate;

    @Inject
    public SavingCalculatorViewModel() {
        // One policy instance is shared by all three states.
        Z_2 policy = Z_2.e;
        // The amount text starts empty.
        this.amountText$delegate = u_2.E("", policy);
        // Each list state gets its own defaultItems() call; primary and secondary are not the same
        // state object.
        this.primaryItems$delegate = u_2.E(StringHelper.defaultItems(), policy);
        this.secondaryItems$delegate = u_2.E(StringHelper.defaultItems(), policy);
    }
}
