/*
 * Sorts OrderHistory entries on createdAt with the arguments swapped. Kotlin's compareValues ranks
 * null below any value, so entries with a null createdAt sort after dated ones.
 */
package com.milarex.neobroker.ui.trade.openOrders;

import kotlin.comparisons.ComparisonsKt;

import com.qualavia.order.model.OrderHistory;

import java.util.Comparator;

public final class OrderHistoryDateSorter implements Comparator {
    // Newest orders first.
    @Override
    public final int compare(Object a, Object b) {
        return ComparisonsKt.compareValues(((OrderHistory) b).getCreatedAt(), ((OrderHistory) a).getCreatedAt());
    }
}
