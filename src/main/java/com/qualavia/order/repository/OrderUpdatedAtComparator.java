/*
 * Orders OrderHistory entries by getUpdatedAt with the arguments swapped, so the most recently
 * updated entry sorts first.
 */
package com.qualavia.order.repository;

import kotlin.comparisons.ComparisonsKt;

import com.qualavia.order.model.OrderHistory;

import java.util.Comparator;

public final class OrderUpdatedAtComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((OrderHistory) obj2).getUpdatedAt(), ((OrderHistory) obj).getUpdatedAt());
    }
}
