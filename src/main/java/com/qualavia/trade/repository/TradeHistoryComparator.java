package com.qualavia.trade.repository;

import comparison.AssetTokenComparator;

import com.qualavia.trade.model.TradeHistory;

import java.util.Comparator;

public final class TradeHistoryComparator implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        // Operands are swapped, reversing the compareValues order of latest timestamps.
        return AssetTokenComparator.compareValues(((TradeHistory) t2).latestTimestamp(), ((TradeHistory) t).latestTimestamp());
    }
}
