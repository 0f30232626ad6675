package com.milarex.neobroker.ui.history.withdrawdeposit;

import com.qualavia.bcclient.model.RialHistoryItem;

import java.util.Comparator;

public final class CreatedAtComparator implements Comparator {
    // Newest first: compares the second item's creation time with the first's.
    @Override
    public final int compare(Object first, Object second) {
        // Any element that is not a RialHistoryItem throws ClassCastException here.
        return kotlin.comparisons.ComparisonsKt.compareValues(((RialHistoryItem) second).getCreatedAt(), ((RialHistoryItem) first).getCreatedAt());
    }
}
