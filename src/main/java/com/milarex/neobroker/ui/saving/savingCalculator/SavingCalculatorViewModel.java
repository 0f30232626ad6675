/*
 * Holds the calculator's input text and two item lists as Compose snapshot state, and forwards
 * every event to SavingCalculatorOnEvent, which receives this view model.
 */
package com.milarex.neobroker.ui.saving.savingCalculator;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.lifecycle.ViewModel;

import kotlinx.collections.immutable.ImmutableList;

import util.StringHelper;

import com.milarex.neobroker.navigation.main.SavingCalculatorOnEventKt;

import javax.inject.Inject;

public final class SavingCalculatorViewModel extends ViewModel {
    public final MutableState<String> amountText;
    public final MutableState<ImmutableList<?>> primaryItems;
    public final MutableState<ImmutableList<?>> secondaryItems;

    @Inject
    public SavingCalculatorViewModel() {
        // With structural equality, assigning a value equal to the current one does not notify
        // readers.
        SnapshotMutationPolicy policy = SnapshotStateKt.structuralEqualityPolicy();
        this.amountText = SnapshotStateKt.mutableStateOf("", policy);
        // The amount starts empty, and each list starts from its own call to
        // StringHelper.defaultItems().
        this.primaryItems = SnapshotStateKt.mutableStateOf(StringHelper.defaultItems(), policy);
        this.secondaryItems = SnapshotStateKt.mutableStateOf(StringHelper.defaultItems(), policy);
    }

    public final void onEvent(SavingCalculatorEvent event) {
        SavingCalculatorOnEventKt.SavingCalculatorOnEvent(this, event);
    }
}
