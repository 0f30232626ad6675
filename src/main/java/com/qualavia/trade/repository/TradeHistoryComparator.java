/*
 * Orders TradeHistory entries by latestTimestamp with the arguments swapped, so the newest entry
 * sorts first.
 */
package com.qualavia.trade.repository;

import kotlin.comparisons.ComparisonsKt;

import com.qualavia.trade.model.TradeHistory;

import java.util.Comparator;

public final class TradeHistoryComparator implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        return ComparisonsKt.compareValues(((TradeHistory) t2).latestTimestamp(), ((TradeHistory) t).latestTimestamp());
    }
}
